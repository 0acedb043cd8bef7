/*
 * Koin definition function that produces HighlightUiMapper with a concrete return type; its seven
 * lookups run left to right in constructor order, so the first unbound type halts construction.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Seven scope lookups feed HighlightUiMapper; any unregistered dependency type makes resolution
 * throw at creation.
 */
class HighlightUiMapperFactory : Function2<Scope, ParametersHolder, HighlightUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HighlightUiMapper =
    HighlightUiMapper(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get()
    )
}
