/*
 * Koin definition that builds a ButtonGroupUiMapper from the scope's ButtonUiMapper; the
 * parameters go unused and the declared return type is Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ButtonGroupUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Needs a ButtonUiMapper bound in the same scope, so ButtonUiMapper's own dependencies
        // must resolve too.
        return ButtonGroupUiMapper(
            buttonUiMapper = scope.get()
        )
    }
}
