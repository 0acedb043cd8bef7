/*
 * Typed Koin factory returning MediaDownloadStateUseCase rather than Any.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaDownloadStateUseCase; all three constructor arguments are resolved from
 * the scope by type.
 */
class MediaDownloadStateUseCaseFactory : (Scope, ParametersHolder) -> MediaDownloadStateUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): MediaDownloadStateUseCase {
        // Each get infers its type from the matching constructor parameter, so reordering that
        // constructor needs no change here.
        return MediaDownloadStateUseCase(scope.get(), scope.get(), scope.get())
    }
}
