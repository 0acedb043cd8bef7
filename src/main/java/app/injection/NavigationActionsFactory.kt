/*
 * Koin definition function that resolves the LayoutNavigator from the calling scope and builds a
 * new NavigationActions around it on every call.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config4.LayoutNavigator
import app.navigation2.NavigationActions

internal class NavigationActionsFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        val navigator = factory.get<LayoutNavigator>()
        return NavigationActions(navigator)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
