/*
 * Koin invokes this for each request the definition serves, building a provider that depends on
 * nothing else in the graph.
 */
package app.di10

import app.metadata.mapper.BottomSheetMapperProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new BottomSheetMapperProvider; it takes nothing from the scope.
 */
internal class BottomSheetMapperProviderFactory : (Scope, ParametersHolder) -> BottomSheetMapperProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BottomSheetMapperProvider()
}
