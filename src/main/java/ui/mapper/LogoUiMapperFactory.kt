/*
 * Koin definition function that builds a new LogoUiMapper on each call; runtime parameters play no
 * part in its construction.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LogoUiMapper takes two dependencies, each resolved from scope by type.
 */
class LogoUiMapperFactory : Function2<Scope, ParametersHolder, LogoUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LogoUiMapper =
    LogoUiMapper(scope.get(), scope.get())
}
