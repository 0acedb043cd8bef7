/*
 * Koin definition function that constructs a new ImageRatioUiMapper on every call, declared with
 * its concrete type instead of Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ImageRatioUiMapper takes no dependencies; scope and parameters are both ignored.
 */
class ImageRatioUiMapperFactory : Function2<Scope, ParametersHolder, ImageRatioUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ImageRatioUiMapper =
    ImageRatioUiMapper()
}
