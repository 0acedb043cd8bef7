/*
 * One by-type lookup supplies the item mapper, whose type is taken from HighlightMapper's
 * constructor parameter.
 */
package app.di10

import app.metadata.mapper.HighlightMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a HighlightMapper whose item mapper is resolved from the scope.
 */
internal class HighlightMapperFactory : (Scope, ParametersHolder) -> HighlightMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HighlightMapper(itemMapper = scope.get())
}
