/*
 * Typed Koin factory returning MediaLoader, which PlayerStateLoaderProvider and
 * PlaylistLoader2Provider both resolve.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaLoader; its three constructor arguments are resolved from the scope by
 * type.
 */
class MediaLoaderFactory : (Scope, ParametersHolder) -> MediaLoader {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): MediaLoader {
        // All three arguments are looked up by their parameter types.
        return MediaLoader(scope.get(), scope.get(), scope.get())
    }
}
