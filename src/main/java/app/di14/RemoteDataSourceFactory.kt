/*
 * Supplies an AdMediaItemFactory to Koin, resolving its single ConnectivityStatus dependency from
 * the calling scope.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import media.mapping.AdMediaItemFactory
import x5.ConnectivityStatus

class RemoteDataSourceFactory : Function2<Scope, ParametersHolder, AdMediaItemFactory> {
   /**
    * Passed parameters are unused, and resolution throws if the scope has no ConnectivityStatus
    * definition.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder) = AdMediaItemFactory(
       scope.get<ConnectivityStatus>(null, null)
   )
}
