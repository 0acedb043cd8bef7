/*
 * Koin definition function that creates a HighlightHeaderUiMapper on each call; runtime parameters
 * are ignored, so every instance gets whatever the scope resolves.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for HighlightHeaderUiMapper; its one dependency is resolved by type from scope.
 */
class HighlightHeaderUiMapperFactory : Function2<Scope, ParametersHolder, HighlightHeaderUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HighlightHeaderUiMapper =
    HighlightHeaderUiMapper(scope.get())
}
