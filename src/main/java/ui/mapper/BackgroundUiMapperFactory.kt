/*
 * Koin definition that builds a BackgroundUiMapper; each scope.get() infers its type from the
 * constructor parameter it fills.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BackgroundUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each call resolves both mappers again, so reuse depends on how they are bound, not on
        // this factory.
        return BackgroundUiMapper(
            scope.get(),
            scope.get()
        )
    }
}
