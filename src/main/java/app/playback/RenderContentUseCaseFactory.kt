/*
 * Typed Koin factory returning RenderContentUseCase instead of Any.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for RenderContentUseCase; its dependency is resolved from the scope by type.
 */
class RenderContentUseCaseFactory : (Scope, ParametersHolder) -> RenderContentUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): RenderContentUseCase {
        // The dependency is resolved by the constructor parameter's type; an unbound type throws.
        return RenderContentUseCase(scope.get())
    }
}
