/*
 * Koin definition function that returns a new ShapeUiMapper on every invocation, declared with its
 * concrete type.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ShapeUiMapper needs no dependencies; scope and parameters are both unused.
 */
class ShapeUiMapperFactory : Function2<Scope, ParametersHolder, ShapeUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ShapeUiMapper =
    ShapeUiMapper()
}
