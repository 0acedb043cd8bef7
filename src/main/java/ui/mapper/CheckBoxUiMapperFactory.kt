/*
 * Koin definition function that creates a new CheckBoxUiMapper on every call and returns it typed
 * as Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckBoxUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Needs only the action mapper to be bound in the calling scope.
        return CheckBoxUiMapper(uiActionMapper = scope.get())
    }
}
