package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ContentUiMapper2 takes no dependencies; this factory ignores both its arguments.
 */
class ModuleBindingM : Function2<Scope, ParametersHolder, ContentUiMapper2> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ContentUiMapper2 =
    ContentUiMapper2()
}
