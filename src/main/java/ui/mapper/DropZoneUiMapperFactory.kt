/*
 * Koin definition function that builds a DropZoneUiMapper from nine positional scope lookups;
 * Kotlin evaluates them left to right, so resolution stops at the first unbound type and later
 * ones are never requested.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DropZoneUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Nine lookups. The button group mapper and action bar mapper both need the button mapper
        // as well, so that binding must resolve for each of them.
        return DropZoneUiMapper(
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get(), scope.get(),
            scope.get()
        )
    }
}
