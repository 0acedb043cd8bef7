/*
 * Creates a SharedActionBus with its no-argument constructor and ignores the scope and the
 * parameters on every call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.SharedActionBus

class EmptySingleDefinition : Function2<Scope, ParametersHolder, SharedActionBus> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedActionBus = SharedActionBus()
}
