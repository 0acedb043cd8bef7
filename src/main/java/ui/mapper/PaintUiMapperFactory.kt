/*
 * Koin definition function that returns a fresh PaintUiMapper on each invocation;
 * ScreenBackgroundUiMapperFactory resolves this exact type from the scope.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PaintUiMapper; its single dependency is fetched from scope.
 */
class PaintUiMapperFactory : Function2<Scope, ParametersHolder, PaintUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PaintUiMapper =
    PaintUiMapper(scope.get())
}
