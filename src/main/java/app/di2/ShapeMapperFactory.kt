/*
 * Koin definition that constructs a ShapeMapper without touching the scope or the parameters
 * holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ShapeMapper

/**
 * ShapeMapper has no dependencies, and each invocation returns a new instance.
 */
class ShapeMapperFactory : Function2<Scope, ParametersHolder, ShapeMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShapeMapper = ShapeMapper()
}
