/*
 * Koin definition function that yields a new DefaultUiActionMapper per call; the parameters are
 * never read, and the two arguments are matched to the constructor by position.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DefaultUiActionMapper takes two dependencies, both resolved from scope by type.
 */
class DefaultUiActionMapperFactory : Function2<Scope, ParametersHolder, DefaultUiActionMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUiActionMapper =
    DefaultUiActionMapper(scope.get(), scope.get())
}
