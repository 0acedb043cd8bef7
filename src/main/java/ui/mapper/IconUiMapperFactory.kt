/*
 * Koin definition function that returns a fresh IconUiMapper each time it is invoked, with a
 * concrete return type.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * IconUiMapper needs no dependencies, so scope and parameters go unused.
 */
class IconUiMapperFactory : Function2<Scope, ParametersHolder, IconUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IconUiMapper = IconUiMapper()
}
