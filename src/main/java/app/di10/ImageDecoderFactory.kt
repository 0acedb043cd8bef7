package app.di10

import app.media2.Builder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new Builder; scope and parameters are never read.
 */
internal class ImageDecoderFactory : (Scope, ParametersHolder) -> Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Builder()
}
