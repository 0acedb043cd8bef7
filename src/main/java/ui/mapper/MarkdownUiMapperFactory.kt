/*
 * Koin definition function that returns a new MarkdownUiMapper every time, with the concrete type
 * declared as its result.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * MarkdownUiMapper takes no dependencies; this factory ignores both its arguments.
 */
class MarkdownUiMapperFactory : Function2<Scope, ParametersHolder, MarkdownUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MarkdownUiMapper =
    MarkdownUiMapper()
}
