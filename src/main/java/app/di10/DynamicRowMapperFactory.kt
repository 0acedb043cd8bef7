/*
 * On each invoke, two by-type lookups feed a new DynamicRowMapper; parameters passed by the caller
 * play no part.
 */
package app.di10

import app.metadata.mapper.DynamicRowMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a DynamicRowMapper; models factory and action mapper come from the
 * scope.
 */
internal class DynamicRowMapperFactory : (Scope, ParametersHolder) -> DynamicRowMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DynamicRowMapper(
        modelsFactory = scope.get(),
        actionMapper = scope.get(),
    )
}
