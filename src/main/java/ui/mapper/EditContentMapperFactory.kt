/*
 * Koin definition function that returns a fresh EditContentMapper as Any; strings is passed by
 * name, so it stays correctly bound if constructor parameters move.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditContentMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only the strings dependency comes from the scope; the parameters passed in are ignored.
        return EditContentMapper(strings = scope.get())
    }
}
