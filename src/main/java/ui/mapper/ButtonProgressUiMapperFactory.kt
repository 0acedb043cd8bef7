/*
 * Koin definition typed to ButtonProgressUiMapper, returning a new instance on every call.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ButtonProgressUiMapper is constructed without dependencies; scope is never queried here.
 */
class ButtonProgressUiMapperFactory : Function2<Scope, ParametersHolder, ButtonProgressUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ButtonProgressUiMapper =
    ButtonProgressUiMapper()
}
