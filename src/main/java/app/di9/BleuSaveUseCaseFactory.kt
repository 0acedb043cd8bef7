/*
 * Internal Koin definition in which the constructor's parameter type drives the type-inferred get,
 * and the parameters holder is ignored.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.BleuSaveUseCase

/**
 * Koin definition; the single dependency comes from the calling scope.
 */
internal class BleuSaveUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = BleuSaveUseCase(p1.get())
}
