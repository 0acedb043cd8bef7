/*
 * Koin definition in Function2 form: invoke forwards to create, which resolves the ad state
 * provider, the app coroutine scope and the layout navigator for the controller.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.startup.AppCoroutineScope
import app.config4.LayoutNavigator
import ads.StateProvider
import ads.navigation.AdsNavigationController

/**
 * Builds an AdsNavigationController from state, app scope and layout navigator.
 */
internal class AdsNavigationControllerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Dependencies are resolved in order; the first missing one throws and stops creation.
     */
    fun create(factory: Scope, params: ParametersHolder): Any {
        val stateProvider = factory.get<StateProvider>()
        val scope = factory.get<AppCoroutineScope>()
        val layoutNavigator = factory.get<LayoutNavigator>()
        // The arguments go by position, so their order must match the controller's constructor:
        // state provider, app scope, navigator.
        return AdsNavigationController(stateProvider, scope, layoutNavigator)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
