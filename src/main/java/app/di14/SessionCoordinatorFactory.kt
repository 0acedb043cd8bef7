/*
 * Builds a ContentRenderer for Koin by wiring a PlayerSessionBridge to the player, the media
 * mapping pieces, settings, analytics and the IMA ads loader, all resolved from the calling scope.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.media3.common.Player
import androidx.media3.exoplayer.ima.ImaAdsLoader
import domain.ContentRenderer
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.PlayerSessionBridge
import app.ads.bridge.SettingsStore

/**
 * Callers of invoke see the result only as ContentRenderer, not as PlayerSessionBridge.
 */
class SessionCoordinatorFactory : Function2<Scope, ParametersHolder, ContentRenderer> {
   /**
    * Seven unqualified lookups run in argument order, and the first missing definition aborts
    * construction, while the given parameters are ignored.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder): ContentRenderer = PlayerSessionBridge(
       scope.get<Player>(null, null),
       scope.get<MediaItemMapper>(null, null),
       scope.get<MediaMetadataBuilder>(null, null),
       scope.get<MediaIdMapper>(null, null),
       scope.get<SettingsStore>(null, null),
       scope.get<AnalyticsTracker>(null, null),
       scope.get<ImaAdsLoader>(null, null)
   )
}
