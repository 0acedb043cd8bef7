/*
 * Koin definition that resolves a DslFactory from the scope and returns a MarkdownMapper built on
 * it; the parameters are not used.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.MarkdownMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WrapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        return MarkdownMapper(dslFactory)
    }
}
