package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import control.Controller
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.PlayerSessionBridge
import app.ads.bridge.SettingsStore
import events.EventBus

/**
 * Builds a PlayerSessionBridge from seven scope dependencies; argument order must match its
 * constructor, and any missing definition fails resolution.
 */
class SessionCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayerSessionBridge(
       scope.get<Controller>(null, null),
       scope.get<MediaItemMapper>(null, null),
       scope.get<Builder>(null, null),
       scope.get<MediaIdMapper>(null, null),
       scope.get<SettingsStore>(null, null),
       scope.get<AnalyticsTracker>(null, null),
       scope.get<EventBus>(null, null)
   )
}
