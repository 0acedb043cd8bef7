/*
 * Koin definition function that returns a new EditionStateMachine on every call and takes nothing
 * from the scope or the parameters.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.edition.EditionStateMachine

internal class EditionStateMachineFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any = EditionStateMachine()

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
