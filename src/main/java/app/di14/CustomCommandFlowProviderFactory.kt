/*
 * Koin definition function whose CoroutineScope lookup is by type alone, so the single
 * CoroutineScope definition visible from this scope is the one the provider runs on; the mapper
 * comes from CustomCommandMapperFactory's type.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineScope
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandMapper

/**
 * Builds a CustomCommandFlowProvider from the scope's CoroutineScope and CustomCommandMapper;
 * parameters are ignored.
 */
class CustomCommandFlowProviderFactory : Function2<Scope, ParametersHolder, CustomCommandFlowProvider> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = CustomCommandFlowProvider(
       scope.get<CoroutineScope>(null, null),
       scope.get<CustomCommandMapper>(null, null)
   )
}
