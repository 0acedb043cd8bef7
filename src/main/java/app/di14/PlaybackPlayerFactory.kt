/*
 * Koin definition function whose lookups run left to right, so a missing definition for a later
 * type such as ConfigLoader surfaces only after Context, AnalyticsCollector and ImaAdsLoader have
 * been resolved. Resolving ImaAdsLoader can itself build an ads loader if ImaAdsLoaderFactory
 * serves that type. The parameters holder is never read, so each call is wired from the scope
 * alone.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.createPlaybackPlayer
import app.player.actions.AppConfig
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.datasource.cache.Cache
import app.ads.bridge.SettingsStore
import app.player.actions.ConfigLoader
import android.content.Context

/**
 * Delegates to createPlaybackPlayer; all seven arguments come from the scope
 * unqualified, passed positionally in the factory's order.
 */
class PlaybackPlayerFactory : Function2<Scope, ParametersHolder, AppConfig> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createPlaybackPlayer(
       scope.get<Context>(null, null),
       scope.get<AnalyticsCollector>(null, null),
       scope.get<ImaAdsLoader>(null, null),
       scope.get<Cache>(null, null),
       scope.get<UserAgentHolder>(null, null),
       scope.get<SettingsStore>(null, null),
       scope.get<ConfigLoader>(null, null)
   )
}
