/*
 * Builds the app's players. The core is an ExoPlayer whose media sources read through a cache
 * backed by an HTTP upstream with the given user agent, optionally wired to an IMA ads loader and
 * an analytics collector. That player is then wrapped in AppConfig with its own coroutine scope,
 * and createCastPlayer wraps an AppConfig in a CastPlayer. The ads loader is created first by
 * createAdsLoader and passed in. createMediaPlayer both installs it in the media source factory
 * and binds it to the newly built player.
 */
package app.ads.bridge

import android.content.Context
import android.view.ViewGroup
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import app.di14.UserAgentHolder
import app.cast2.CastPlayer
import app.player.actions.AppConfig
import app.player.actions.ConfigLoader
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Continuous playback is enabled on the IMA loader. The listener receives every ad event the
 * loader raises.
 */
fun createAdsLoader(
    context: Context,
    listener: AdEvent.AdEventListener
): ImaAdsLoader {
    return ImaAdsLoader.Builder(context)
        .setAdEventListener(listener)
        .setEnableContinuousPlayback(true)
        .build()
}

/**
 * A null ads loader leaves out ad insertion entirely. A null analytics collector keeps the
 * builder's own default collector.
 */
fun createMediaPlayer(
    context: Context,
    analyticsCollector: AnalyticsCollector?,
    imaAdsLoader: ImaAdsLoader?,
    cache: Cache,
    userAgentHolder: UserAgentHolder
): Player {
    // Passing true makes the player manage audio focus itself. Noisy handling pauses playback when
    // audio output becomes noisy, for example when headphones are unplugged.
    return ExoPlayer.Builder(context)
        .setAudioAttributes(createAudioAttributes(), true)
        .setHandleAudioBecomingNoisy(true)
        .setMediaSourceFactory(
            createMediaSourceFactory(
                context, cache, imaAdsLoader, userAgentHolder.userAgent()
            )
        )
        .apply {
            analyticsCollector?.let { setAnalyticsCollector(it) }
        }
        .build()
        .also { imaAdsLoader?.setPlayer(it) }
}

fun createPlaybackPlayer(
    context: Context,
    analyticsCollector: AnalyticsCollector,
    adsLoader: ImaAdsLoader,
    cache: Cache,
    userAgentHolder: UserAgentHolder,
    coroutineDispatcherProvider: SettingsStore,
    playbackActionMapper: ConfigLoader,
): AppConfig {
    return createMediaPlayer(
        context, analyticsCollector, adsLoader, cache, userAgentHolder,
    ).let {
        // Each call creates a new scope on a SupervisorJob, so a failing child coroutine does not
        // cancel its siblings or the scope.
        AppConfig(
            player = it,
            playerActionMapper = playbackActionMapper,
            coroutineScope = CoroutineScope(SupervisorJob()),
            coroutineDispatcherProvider = coroutineDispatcherProvider,
        )
    }
}

fun createCastPlayer(
    context: Context,
    localPlayer: AppConfig,
): Player =
    CastPlayer(context, localPlayer)

private fun createMediaSourceFactory(
    context: Context,
    cache: Cache,
    imaAdsLoaderWrapper: AdsLoader?,
    userAgent: String,
): MediaSource.Factory {
    return DefaultMediaSourceFactory(context)
        .setLoadErrorHandlingPolicy(createLoadErrorPolicy())
        .setDataSourceFactory(buildCacheDataSourceFactory(cache, userAgent))
        .apply {
            // Ad insertion is set up only when a loader is given. Every item gets that same
            // loader, and no ad view container is supplied.
            imaAdsLoaderWrapper?.let { wrapper ->
                setLocalAdInsertionComponents(
                    { item -> selectAdsLoader(wrapper, item) },
                    { noAdOverlay() }
                )
            }
        }
}

/**
 * A null write sink makes the cache read-only: cached data is served, but data fetched from
 * upstream is not written back to the cache.
 */
private fun buildCacheDataSourceFactory(
    cache: Cache,
    userAgent: String,
): DataSource.Factory {
    return CacheDataSource.Factory()
        .setCache(cache)
        .setCacheWriteDataSinkFactory(null)
        .setUpstreamDataSourceFactory(
            DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
        )
}

private fun createAudioAttributes(): AudioAttributes {
    return AudioAttributes.Builder()
        .setContentType(3)
        .setUsage(1)
        .build()
}

/**
 * The argument is the minimum retry count, so a failed load is retried at least 12 times before
 * the error is raised.
 */
private fun createLoadErrorPolicy(): DefaultLoadErrorHandlingPolicy {
    return DefaultLoadErrorHandlingPolicy(12)
}

/**
 * Ignores the item's ad configuration and always returns the single shared loader.
 */
private fun selectAdsLoader(
    loader: AdsLoader,
    mediaItem: MediaItem.AdsConfiguration,
): AdsLoader =
    loader

private fun noAdOverlay(): ViewGroup? =
    null
