/*
 * Koin definition that resolves DslFactory and ImageMapper from the calling scope and passes them
 * to a new CoverMapper; the parameters holder goes unused.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.CoverMapper
import app.mapper.ImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BoundSingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        val imageMapper: ImageMapper = scope.get()
        return CoverMapper(dslFactory, imageMapper)
    }
}
