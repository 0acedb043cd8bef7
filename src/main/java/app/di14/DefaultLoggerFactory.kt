/*
 * Builds a DefaultLogger for Koin and needs nothing from the scope.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.DefaultLogger

class DefaultLoggerFactory : Function2<Scope, ParametersHolder, DefaultLogger> {
   /**
    * Scope and parameters are ignored, and each invoke constructs a new instance.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder) = DefaultLogger()
}
