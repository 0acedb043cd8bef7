/*
 * Koin definition building an ImageMapper from a ShapeMapper and a ProgressMapper resolved in the
 * scope; each call to create makes a new ImageMapper instance.
 */
package app.di2

import app.mapper.ImageMapper
import app.mapper.ProgressMapper
import app.mapper.ShapeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BoundValueFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val shapeMapper: ShapeMapper = scope.get()
        val progressMapper: ProgressMapper = scope.get()
        return ImageMapper(shapeMapper, progressMapper)
    }
}
