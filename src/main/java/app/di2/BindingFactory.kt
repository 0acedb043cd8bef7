/*
 * Koin definition that looks up a PaintMapper and a ShapeMapper in the given scope and returns a
 * new CardBackgroundMapper built from them; invoke simply forwards to create.
 */
package app.di2

import app.mapper.CardBackgroundMapper
import app.mapper.PaintMapper
import app.mapper.ShapeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BindingFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val paintMapper: PaintMapper = scope.get()
        val shapeMapper: ShapeMapper = scope.get()
        return CardBackgroundMapper(paintMapper, shapeMapper)
    }
}
