/*
 * Koin definition function that creates a new StateProgressUiMapper per invocation, with its one
 * positional argument typed by the constructor.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StateProgressUiMapper from one scope lookup, ignoring the passed parameters.
 */
class StateProgressUiMapperFactory : Function2<Scope, ParametersHolder, StateProgressUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StateProgressUiMapper =
    StateProgressUiMapper(scope.get())
}
