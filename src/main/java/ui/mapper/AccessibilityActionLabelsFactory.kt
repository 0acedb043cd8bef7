/*
 * Koin definition that builds AccessibilityActionLabels from two dependencies resolved in the
 * scope.
 */
package ui.mapper

import app.ui.mapping.AccessibilityActionLabels
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessibilityActionLabelsFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Typed as Any, so callers see no static type, and each call makes a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The returned AccessibilityActionLabels uses uiDsl and strings from the scope, with
        // nothing taken from the parameters.
        return AccessibilityActionLabels(scope.get(), scope.get())
    }
}
