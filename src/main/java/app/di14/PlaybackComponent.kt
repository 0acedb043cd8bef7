package app.di14

import android.content.Context
import app.koin.IsolatedKoinComponent
import content.ContentRenderer
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import network.NetworkClient
import playback.Logger
import playback.PlaybackListener
import playback.PlaybackSessionFactory
import app.ads.bridge.PlaybackStateMapper
import playback.SharingState
import playback.createMediaPlayer
import player.MediaClient

class PlaybackComponent : IsolatedKoinComponent {
  /**
   * Each call builds a new client, so every renderer gets its own player.
   */
  private fun createClient(): MediaClient {
    return createMediaPlayer(
      context = getKoin().get<Context>(),
      streamConfigUrlBuilder = null,
      logger = null,
      networkClient = getKoin().get<NetworkClient>(),
      playbackProgressTracker = getKoin().get<PlaybackProgressTracker>(),
    )
  }

  fun createSyncService(): ContentRenderer {
    val client = createClient()
    val adsConfigProvider = getKoin().get<AdsConfigProvider>()
    val mediaItemMapper = getKoin().get<MediaItemMapper>()
    val mediaIdMapper = getKoin().get<MediaIdMapper>()
    val sharingState = getKoin().get<SharingState>()
    // The listener wraps the same client instance that is passed to the factory, so its events
    // describe that player.
    val playbackListener = PlaybackListener(
      client = client,
      playbackStateMapper = getKoin().get<PlaybackStateMapper>(),
      sharingState = getKoin().get<SharingState>(),
      logger = getKoin().get<Logger>(),
    )
    return PlaybackSessionFactory(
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
