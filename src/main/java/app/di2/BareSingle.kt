/*
 * Creates a fresh SharedEventBus each time it is invoked; neither the scope nor the parameters are
 * consulted.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.SharedEventBus

class BareSingle : Function2<Scope, ParametersHolder, SharedEventBus> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedEventBus = SharedEventBus()
}
