/*
 * Typed Koin factory that returns GetContentListUseCase itself rather than Any.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GetContentListUseCase; its dependency is resolved from the scope by type.
 */
class GetContentListUseCaseFactory : (Scope, ParametersHolder) -> GetContentListUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): GetContentListUseCase {
        // get infers the wanted type from the constructor's parameter; an unbound type throws
        // here.
        return GetContentListUseCase(scope.get())
    }
}
