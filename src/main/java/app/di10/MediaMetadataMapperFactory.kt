/*
 * Six lookups run in argument order on every invoke. If any type is undeclared, Koin throws before
 * the mapper is built.
 */
package app.di10

import app.metadata.mapper.MediaMetadataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a MediaMetadataMapper; each mapper is resolved by type from the scope,
 * so every type must be declared there.
 */
internal class MediaMetadataMapperFactory : (Scope, ParametersHolder) -> MediaMetadataMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MediaMetadataMapper(
        imageMapper = scope.get(),
        adUriBuilder = scope.get(),
        paintMapper = scope.get(),
        logoMapper = scope.get(),
        titlesActionMapper = scope.get(),
        trailingAuxiliaryActionMapper = scope.get(),
    )
}
