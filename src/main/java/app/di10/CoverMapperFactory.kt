/*
 * Both collaborators are fetched by type from the scope the request is resolved in, one lookup
 * each on every call.
 */
package app.di10

import app.metadata.mapper.CoverMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a CoverMapper; models factory and image mapper come from the scope.
 */
internal class CoverMapperFactory : (Scope, ParametersHolder) -> CoverMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CoverMapper(
        modelsFactory = scope.get(),
        imageMapper = scope.get(),
    )
}
