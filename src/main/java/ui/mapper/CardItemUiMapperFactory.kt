/*
 * Koin definition that builds a CardItemUiMapper from eleven positional scope lookups, each typed
 * by the parameter it fills, so reordering the constructor needs no change here; the result is
 * typed Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardItemUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is the widest graph in this set: eleven scope lookups, several of them mappers that
        // resolve further mappers, so one missing binding anywhere in that chain makes this call
        // fail.
        return CardItemUiMapper(
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get()
        )
    }
}
