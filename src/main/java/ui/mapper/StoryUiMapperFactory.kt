/*
 * Koin definition function that builds StoryUiMapper from six lookups evaluated left to right, so
 * construction halts at the first type the scope cannot resolve.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Six dependencies for StoryUiMapper, each resolved from scope by its inferred parameter type.
 */
class StoryUiMapperFactory : Function2<Scope, ParametersHolder, StoryUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StoryUiMapper =
    StoryUiMapper(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
