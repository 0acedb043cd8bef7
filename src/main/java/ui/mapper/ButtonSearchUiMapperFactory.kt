/*
 * Koin definition typed to ButtonSearchUiMapper; scope.get() infers its lookup type from the
 * constructor parameter.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ButtonSearchUiMapper; its one dependency comes from scope, parameters are ignored.
 */
class ButtonSearchUiMapperFactory : Function2<Scope, ParametersHolder, ButtonSearchUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ButtonSearchUiMapper =
    ButtonSearchUiMapper(scope.get())
}
