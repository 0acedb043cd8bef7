/*
 * Koin definition function that builds ImageShapeUiMapper around the CardImageUiMapper resolved
 * from the scope, creating a new wrapper on each call.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageShapeUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Wraps whatever card image mapper is bound in the scope; the parameters are never read.
        return ImageShapeUiMapper(
            scope.get()
        )
    }
}
