/*
 * Koin definition function that creates a LayoutStateUiMapper per call, returning the concrete
 * type and never reading the runtime parameters.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LayoutStateUiMapper gets three scope lookups, typed by its constructor parameters.
 */
class LayoutStateUiMapperFactory : Function2<Scope, ParametersHolder, LayoutStateUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LayoutStateUiMapper =
    LayoutStateUiMapper(scope.get(), scope.get(), scope.get())
}
