/*
 * Koin definition function that returns a new AppGraph on every call, ignoring both the scope and
 * the parameters.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class AppGraphFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any = AppGraph()

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
