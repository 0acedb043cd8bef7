/*
 * Builds a new DefaultUpdatesState on every invocation, using neither the scope nor the
 * parameters.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.DefaultUpdatesState

internal class ServiceFactoryG0 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = DefaultUpdatesState()
}
