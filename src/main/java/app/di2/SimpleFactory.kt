/*
 * Koin definition that hands the scope's DslFactory to a new ParametersMapper; the Koin
 * ParametersHolder passed in is not forwarded to it.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ParametersMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SimpleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        return ParametersMapper(dslFactory)
    }
}
