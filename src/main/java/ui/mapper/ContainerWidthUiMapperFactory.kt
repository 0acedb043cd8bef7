/*
 * Koin definition function for ContainerWidthUiMapper that declares the concrete result type
 * instead of Any, so callers receive it without a cast.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ContainerWidthUiMapper takes no arguments; each call yields a new instance.
 */
class ContainerWidthUiMapperFactory : Function2<Scope, ParametersHolder, ContainerWidthUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ContainerWidthUiMapper =
    ContainerWidthUiMapper()
}
