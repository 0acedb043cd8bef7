/*
 * Koin definition function that returns a new HighlightAppendUiMapper per call; its two lookups
 * follow constructor parameter order, and the parameters object is never read.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds HighlightAppendUiMapper from two scope lookups, each resolved by its parameter type.
 */
class HighlightAppendUiMapperFactory : Function2<Scope, ParametersHolder, HighlightAppendUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HighlightAppendUiMapper =
    HighlightAppendUiMapper(scope.get(), scope.get())
}
