/*
 * Each named argument is resolved from the scope by its parameter's type, so a missing definition
 * fails only when the mapper is first requested.
 */
package app.di10

import app.metadata.mapper.BottomSheetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a BottomSheetMapper; its three collaborators are looked up by type in
 * the calling scope.
 */
internal class BottomSheetMapperFactory : (Scope, ParametersHolder) -> BottomSheetMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BottomSheetMapper(
        modelsFactory = scope.get(),
        highlightMapper = scope.get(),
        coverMapper = scope.get(),
    )
}
