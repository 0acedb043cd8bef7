package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.PlayerFactory
import app.ads.bridge.SettingsStore
import config.ConfigLoader
import android.content.Context
import network.NetworkClient
import api.ApiConfig
import events.EventBus

/**
 * Delegates to PlayerFactory.createPlaybackPlayer; all seven arguments come from the scope
 * unqualified, passed positionally in the factory's order.
 */
class SessionFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayerFactory.createPlaybackPlayer(
       scope.get<Context>(null, null),
       scope.get<ApiConfig>(null, null),
       scope.get<EventBus>(null, null),
       scope.get<NetworkClient>(null, null),
       scope.get<ServiceHolder>(null, null),
       scope.get<SettingsStore>(null, null),
       scope.get<ConfigLoader>(null, null)
   )
}
