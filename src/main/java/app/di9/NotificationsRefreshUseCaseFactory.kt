/*
 * Builds a new NotificationsRefreshUseCase per lookup, with its one dependency inferred from the
 * constructor and resolved in the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NotificationsRefreshUseCase

/**
 * Builds NotificationsRefreshUseCase; the dependency must already be registered in p1.
 */
internal class NotificationsRefreshUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = NotificationsRefreshUseCase(p1.get())
}
