/*
 * Three by-type lookups build the resolver on each invoke, using the types MediaResolver's
 * constructor declares; caller parameters are not read.
 */
package app.di10

import app.media2.MediaResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a MediaResolver; the API, metadata mapper and live API callback all
 * resolve from the scope.
 */
internal class MediaResolverFactory : (Scope, ParametersHolder) -> MediaResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MediaResolver(
        transistorApi = scope.get(),
        apiMediaMapper = scope.get(),
        liveApi = scope.get(),
    )
}
