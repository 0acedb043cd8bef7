/*
 * Koin definition for LayoutRepository in which invoke forwards to create, which looks up a
 * ZenretoService and three mappers by type in the scope and passes them positionally to the
 * constructor, returning the result typed as Any.
 */
package app.di2

import zenreto.ZenretoService
import app.content.LayoutRepository
import app.highlight.HighlightMapper
import app.mapper.LayoutMapper
import app.mapper.LayoutRequestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for LayoutRepository, combining the remote service with the layout, highlight
 * and request mappers.
 */
class LayoutRepositorySingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * All four dependencies must be registered; params are ignored, so callers cannot override any
     * of them.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The lookups run in constructor order, and the first unregistered type stops resolution
        // with an exception before the later ones are attempted.
        val zenretoService: ZenretoService = scope.get()
        val layoutMapper: LayoutMapper = scope.get()
        val highlightMapper: HighlightMapper = scope.get()
        val layoutRequestMapper: LayoutRequestMapper = scope.get()
        return LayoutRepository(zenretoService, layoutMapper, highlightMapper, layoutRequestMapper)
    }
}
