package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineScope
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandHandler

/**
 * Delegates to createRepository; every argument is resolved unqualified, so each type needs
 * exactly one matching definition.
 */
class ManagerFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createRepository(
       scope.get<CoroutineScope>(null, null),
       scope.get<CustomCommandFlowProvider>(null, null),
       scope.get<CustomCommandHandler>(null, null),
       scope.get<PlaylistProvider>(null, null)
   )
}
