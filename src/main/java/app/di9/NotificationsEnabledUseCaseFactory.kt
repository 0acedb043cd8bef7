/*
 * Creates NotificationsEnabledUseCase from one dependency resolved by the constructor parameter's
 * type; parameters passed at lookup are ignored.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NotificationsEnabledUseCase

/**
 * Koin definition; ignores p2 and resolves the single constructor argument from p1.
 */
internal class NotificationsEnabledUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = NotificationsEnabledUseCase(p1.get())
}
