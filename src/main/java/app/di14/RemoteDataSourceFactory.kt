package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import media.mapping.AdMediaItemFactory
import connectivity.ConnectivityStatus

/**
 * Builds an AdMediaItemFactory that depends only on the scope's ConnectivityStatus.
 */
class RemoteDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = AdMediaItemFactory(
       scope.get<ConnectivityStatus>(null, null)
   )
}
