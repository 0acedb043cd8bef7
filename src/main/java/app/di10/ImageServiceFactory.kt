package app.di10

import app.media2.MediaResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a MediaResolver; the API, metadata mapper and result callback all
 * resolve from the scope.
 */
internal class ImageServiceFactory : (Scope, ParametersHolder) -> MediaResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MediaResolver(
        transistorApi = scope.get(),
        mediaMetadataMapper = scope.get(),
        resultCallback = scope.get(),
    )
}
