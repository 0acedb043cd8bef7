/*
 * Typed Koin factory that returns MediaPlaybackLoader; the parameters holder is never read.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaPlaybackLoader; all three constructor arguments are resolved from the
 * scope by type.
 */
class MediaPlaybackLoaderFactory : (Scope, ParametersHolder) -> MediaPlaybackLoader {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): MediaPlaybackLoader {
        // Each argument is resolved by its constructor parameter's type, with no qualifier.
        return MediaPlaybackLoader(scope.get(), scope.get(), scope.get())
    }
}
