/*
 * Koin definition function that creates a new SearchHeaderUiMapper on each call; the parameters
 * object is never read, and the lookups run left to right.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three scope lookups, typed by SearchHeaderUiMapper's constructor parameters in order.
 */
class SearchHeaderUiMapperFactory : Function2<Scope, ParametersHolder, SearchHeaderUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchHeaderUiMapper =
    SearchHeaderUiMapper(scope.get(), scope.get(), scope.get())
}
