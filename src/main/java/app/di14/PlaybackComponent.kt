/*
 * Builds a playback renderer from dependencies resolved through Koin. It first creates a media
 * player with the app context, media cache and user agent holder, leaving out the analytics
 * collector and IMA ads loader. It then wraps that player in a session bridge along with item, ID
 * and metadata mappers, a settings store and an analytics tracker.
 */
package app.di14

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.datasource.cache.Cache
import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.DefaultLogger
import app.ads.bridge.PlayerSessionBridge
import app.ads.bridge.SettingsStore
import app.ads.bridge.createMediaPlayer
import app.koin.IsolatedKoinComponent
import domain.ContentRenderer
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import app.ads.bridge.PlaybackStateMapper

class PlaybackComponent : IsolatedKoinComponent {
  private fun createClient(): Player {
    return createMediaPlayer(
      context = getKoin().get<Context>(),
      analyticsCollector = null,
      imaAdsLoader = null,
      cache = getKoin().get<Cache>(),
      userAgentHolder = getKoin().get<UserAgentHolder>(),
    )
  }

  fun createContentRenderer(): ContentRenderer {
    // Every call builds a fresh player, so each renderer gets its own player instance.
    val client = createClient()
    val adsConfigProvider = getKoin().get<MediaMetadataBuilder>()
    val mediaItemMapper = getKoin().get<MediaItemMapper>()
    val mediaIdMapper = getKoin().get<MediaIdMapper>()
    val sharingState = getKoin().get<SettingsStore>()
    // The tracker is given the same player instance that the bridge receives.
    val playbackListener = AnalyticsTracker(
      player = client,
      rendererPlayerStateExtractor = getKoin().get<PlaybackStateMapper>(),
      dispatcherProvider = getKoin().get<SettingsStore>(),
      rendererScope = getKoin().get<DefaultLogger>(),
    )
    return PlayerSessionBridge(
      client,
      mediaItemMapper,
      adsConfigProvider,
      mediaIdMapper,
      sharingState,
      playbackListener,
      null,
    )
  }
}
