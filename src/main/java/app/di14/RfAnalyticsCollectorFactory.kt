package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.media3.common.util.Clock
import app.ads.bridge.RfAnalyticsCollector

/**
 * Builds the RfAnalyticsCollector on the default clock; parameters are ignored.
 */
class RfAnalyticsCollectorFactory : Function2<Scope, ParametersHolder, RfAnalyticsCollector> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = RfAnalyticsCollector(Clock.DEFAULT)
}
