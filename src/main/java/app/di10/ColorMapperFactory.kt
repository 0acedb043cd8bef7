/*
 * invoke always constructs a fresh mapper, so whether one is shared depends only on how the
 * definition is registered.
 */
package app.di10

import app.metadata.mapper.ColorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new ColorMapper; it ignores scope and parameters.
 */
internal class ColorMapperFactory : (Scope, ParametersHolder) -> ColorMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ColorMapper()
}
