/*
 * The empty argument list means the scope is never queried, so requesting ImageUiMapper cannot
 * fail on a missing definition, and each call returns a distinct object.
 */
package app.di15

import app.player.ui.ImageUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ImageUiMapper with no dependencies and ignores the supplied parameters.
 */
class ImageUiMapperFactory : Function2<Scope, ParametersHolder, ImageUiMapper>{

    override fun invoke(factory: Scope, params: ParametersHolder): ImageUiMapper {

        return ImageUiMapper(

        )
    }
}
