package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * StateProgressUiMapper2 is constructed without dependencies; scope is never queried here.
 */
class ModuleBindingZ : Function2<Scope, ParametersHolder, StateProgressUiMapper2> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StateProgressUiMapper2 =
    StateProgressUiMapper2()
}
