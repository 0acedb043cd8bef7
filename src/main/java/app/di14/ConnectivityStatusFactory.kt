/*
 * Produces x5.ConnectivityStatus for a Koin definition; construction is left entirely to
 * createConnectivityStatus, and the parameters holder is never read, so every call passes the same
 * resolved Context.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.content.Context
import x5.ConnectivityStatus

/**
 * Delegates to createConnectivityStatus with the Context resolved from the scope.
 */
class ConnectivityStatusFactory : Function2<Scope, ParametersHolder, ConnectivityStatus> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createConnectivityStatus(
       scope.get<Context>(null, null)
   )
}
