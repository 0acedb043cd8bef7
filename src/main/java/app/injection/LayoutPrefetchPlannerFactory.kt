/*
 * Koin definition function that resolves the AnalyticsHitReporter from the calling scope and
 * passes it to a new LayoutPrefetchPlanner on each call, ignoring the parameters.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics.tracking.AnalyticsHitReporter
import app.layout2.LayoutPrefetchPlanner

internal class LayoutPrefetchPlannerFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        val reporter = factory.get<AnalyticsHitReporter>()
        return LayoutPrefetchPlanner(reporter)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
