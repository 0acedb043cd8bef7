/*
 * Koin definition function that creates a new HtmlUiMapper per invocation and fills its single
 * positional argument from one typed scope lookup.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for HtmlUiMapper; parameters are ignored, dependency comes from scope.
 */
class HtmlUiMapperFactory : Function2<Scope, ParametersHolder, HtmlUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HtmlUiMapper =
    HtmlUiMapper(scope.get())
}
