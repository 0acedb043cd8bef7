/*
 * Koin definition function that builds TopBarUiMapper with four positional scope lookups; a new
 * mapper is made on every call, and runtime parameters are never consulted.
 */
package ui.mapper

import app.screen.mapper.TopBarUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TopBarUiMapper comes from app.screen.mapper; its four dependencies resolve from scope by
 * inferred type.
 */
class TopBarUiMapperFactory : Function2<Scope, ParametersHolder, TopBarUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TopBarUiMapper =
    TopBarUiMapper(scope.get(), scope.get(), scope.get(), scope.get())
}
