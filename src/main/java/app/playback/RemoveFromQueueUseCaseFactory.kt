/*
 * Typed Koin factory returning RemoveFromQueueUseCase; the parameters are never read.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for RemoveFromQueueUseCase; both arguments are resolved from the scope by type.
 */
class RemoveFromQueueUseCaseFactory : (Scope, ParametersHolder) -> RemoveFromQueueUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveFromQueueUseCase {
        // Both gets infer their types from the constructor parameters, in that order.
        return RemoveFromQueueUseCase(scope.get(), scope.get())
    }
}
