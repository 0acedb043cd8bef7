/*
 * Koin definition function that binds ActionMapper and PlaceholderLabelMapper by name; the params
 * holder is ignored, so callers cannot substitute either dependency.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ActionMapper
import app.mapper.AutoItemMapper
import app.mapper.PlaceholderLabelMapper

/**
 * AutoItemMapper needs ActionMapper and PlaceholderLabelMapper, both resolved from the scope when
 * the mapper is created.
 */
class AutoItemMapperFactory : Function2<Scope, ParametersHolder, AutoItemMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): AutoItemMapper = AutoItemMapper(
        actionMapper = scope.get<ActionMapper>(),
        placeholderLabelMapper = scope.get<PlaceholderLabelMapper>()
    )
}
