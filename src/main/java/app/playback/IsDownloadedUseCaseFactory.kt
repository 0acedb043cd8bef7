/*
 * Typed Koin factory producing IsDownloadedUseCase; the parameters holder is never read.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for IsDownloadedUseCase; its dependency is resolved from the scope by type.
 */
class IsDownloadedUseCaseFactory : (Scope, ParametersHolder) -> IsDownloadedUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): IsDownloadedUseCase {
        // The one argument is looked up by the constructor parameter's type, with no qualifier.
        return IsDownloadedUseCase(scope.get())
    }
}
