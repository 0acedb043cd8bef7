/*
 * Koin definition building a PlaceholderLabelMapper around a DslFactory resolved from the scope.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.PlaceholderLabelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Also resolved by CardMapperFactory for CardMapper; params are ignored.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        // This lookup throws if the scope has no definition for DslFactory, so no mapper is built.
        val dslFactory: DslFactory = scope.get()
        return PlaceholderLabelMapper(dslFactory)
    }
}
