/*
 * Three by-type lookups feed the mapper on each invoke; if any type is undeclared, Koin throws
 * before the mapper exists.
 */
package app.di10

import app.metadata.mapper.SimpleItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a SimpleItemMapper; its factory, titles mapper and action mapper must
 * all resolve from the scope.
 */
internal class SimpleItemMapperFactory : (Scope, ParametersHolder) -> SimpleItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SimpleItemMapper(
        modelsFactory = scope.get(),
        cardTitlesMapper = scope.get(),
        actionMapper = scope.get(),
    )
}
