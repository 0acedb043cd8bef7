/*
 * Koin definition function that assembles LayoutItemMapper from sixteen positional lookups; each
 * lookup's type comes from the slot it fills, so slots of the same type resolve through the same
 * definition, and lookups run left to right, stopping at the first failure.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Sixteen scope lookups, each inferred from constructor parameter order; reordering the
 * constructor changes nothing here, but any missing definition fails at resolution.
 */
class LayoutItemMapperFactory : Function2<Scope, ParametersHolder, LayoutItemMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LayoutItemMapper =
    LayoutItemMapper(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get()
    )
}
