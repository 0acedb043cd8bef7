/*
 * Supplies Koin with an ObserveLayoutSettingsUseCase wired entirely from the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ObserveLayoutSettingsUseCase

/**
 * Two arguments are resolved from p1, each matched to its constructor parameter type.
 */
internal class ObserveLayoutSettingsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Every call constructs a fresh instance, and whatever is passed in p2 is discarded.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ObserveLayoutSettingsUseCase(p1.get(), p1.get())
}
