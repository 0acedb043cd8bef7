/*
 * Koin definition function that builds PlaceholderLabelFormatter, a type from app.ui.mapping, with
 * one positional scope lookup; the parameters are never read, and each call creates a new
 * formatter.
 */
package ui.mapper

import app.ui.mapping.PlaceholderLabelFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaceholderLabelFormatterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The result is a PlaceholderLabelFormatter built from the scope's progress mapper, even
        // though it is returned as Any.
        return PlaceholderLabelFormatter(
            scope.get()
        )
    }
}
