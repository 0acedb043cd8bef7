/*
 * Koin definition function that builds HighlightUiMapper2 from twelve positional scope lookups,
 * typed by their constructor slots and evaluated left to right; each call returns a new mapper as
 * Any, while the resolved dependencies follow their own definitions.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HighlightUiMapper2Factory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Twelve lookups, including layout, sizing, decoration, highlight and drop zone mappers
        // plus an action dispatcher. This factory fails if any of them, or anything they depend
        // on, has no binding.
        return HighlightUiMapper2(
            scope.get(), scope.get(),
            scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get()
        )
    }
}
