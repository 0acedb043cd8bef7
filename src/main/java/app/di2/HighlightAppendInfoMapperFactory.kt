/*
 * Koin definition that builds a HighlightAppendInfoMapper, imported here under the alias
 * ButtonTray, from a HighlightRequestMapper and a DslFactory taken from the scope; invoke only
 * forwards to create, which returns the result typed as Any.
 */
package app.di2

import app.builder.DslFactory
import app.highlight.HighlightRequestMapper
import app.mapper.HighlightAppendInfoMapper as ButtonTray
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ButtonTray over the highlight request mapper and the DSL factory.
 */
class HighlightAppendInfoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * The highlight mapper is resolved first, matching the constructor's argument order; params
     * are ignored.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        val highlightRequestMapper: HighlightRequestMapper = scope.get()
        val dslFactory: DslFactory = scope.get()
        return ButtonTray(highlightRequestMapper, dslFactory)
    }
}
