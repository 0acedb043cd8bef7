/*
 * Koin definition function that builds a fresh StateActionMapper, returned as Any, with strings
 * passed by name from the scope.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StateActionMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only strings is resolved; any values passed in the parameters are not used.
        return StateActionMapper(strings = scope.get())
    }
}
