/*
 * Koin definition producing a new SynchronizeUserContentListUseCase from two lookups in the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.SynchronizeUserContentListUseCase

/**
 * Two dependencies come from p1; the type lives outside the app package.
 */
internal class SynchronizeUserContentListUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Parameters of the same type would both receive the one instance the scope resolves, and p2
     * is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SynchronizeUserContentListUseCase(p1.get(), p1.get())
}
