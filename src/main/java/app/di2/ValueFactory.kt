/*
 * Koin definition that builds a PaintMapper around the ColorMapper resolved from the scope,
 * ignoring the parameters holder.
 */
package app.di2

import app.mapper.ColorMapper
import app.mapper.PaintMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ValueFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val colorMapper: ColorMapper = scope.get()
        return PaintMapper(colorMapper)
    }
}
