/*
 * Koin definition function that resolves LayoutNavigator, UserStateProvider and
 * AppLaunchCountUseCase from the calling scope and builds a new AnalyticsTracker from them on each
 * call.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config4.LayoutNavigator
import app.analytics.AnalyticsTracker
import app.usecase.AppLaunchCountUseCase
import app.state.UserStateProvider

internal class SearchServiceFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get resolves before the tracker is built, so a missing binding for any of the three
     * makes creation throw.
     */
    fun create(factory: Scope, params: ParametersHolder): Any {
        val layoutNavigator = factory.get<LayoutNavigator>()
        val userStateProvider = factory.get<UserStateProvider>()
        val launchCount = factory.get<AppLaunchCountUseCase>()
        return AnalyticsTracker(layoutNavigator, userStateProvider, launchCount)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
