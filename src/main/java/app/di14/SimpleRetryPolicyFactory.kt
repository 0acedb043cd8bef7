/*
 * Provides a DefaultRetryPolicy through the Scope-and-parameters function shape that Koin
 * definitions use.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.DefaultRetryPolicy

class SimpleRetryPolicyFactory : Function2<Scope, ParametersHolder, DefaultRetryPolicy> {
   /**
    * Nothing is read from the scope or the parameters.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder) = DefaultRetryPolicy()
}
