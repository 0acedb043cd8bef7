package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import playback.AnalyticsCollector
import device.DeviceInfo

/**
 * Builds an AnalyticsCollector from the scope's DeviceInfo; parameters are ignored.
 */
class AdapterProviderFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = AnalyticsCollector(
       scope.get<DeviceInfo>(null, null)
   )
}
