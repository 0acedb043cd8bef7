/*
 * Wraps content media sources in an IMA-backed AdsMediaSource and guards each ad load with a
 * timeout. loadAd starts a delayed coroutine that is cancelled when the player reaches
 * STATE_READY, when IMA reports an ad event, or when an ad status changes. If the coroutine fires,
 * loadTimeoutCallback runs while isAdsLoadingTimeout is true, so any loadAd call made during it
 * returns the content source unwrapped. IMA playback callbacks pass through LocalAdPlayerCallback
 * to the AdPlayerCallback given by setAdPlayerCallback. setPlayer must be called for the state
 * listener and the IMA loader to see the player.
 */
package com.talviren.player.playback.ad

import android.content.Context
import android.net.Uri

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.talviren.player.logger.Logger

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DefaultLocalAdsLoader(
    private val context: Context,
    private val logger: Logger,
    private val dataSourceFactory: DataSource.Factory,
) : LocalAdsLoader {

    /**
     * The anonymous object reads adPlayerCallback, adMediaInfo and job only when invoked, so their
     * later declaration does not matter; with no callback set, speed and pitch read as 1f.
     */
    private val localAdPlayerCallback = LocalAdPlayerCallback(object : AdPlayerCallback {
        override fun getCurrentSpeed(): Float {
            return adPlayerCallback?.getCurrentSpeed() ?: 1f
        }

        override fun getCurrentPitch(): Float {
            return adPlayerCallback?.getCurrentPitch() ?: 1f
        }

        override fun onAdStatusChanged(imaAdMediaInfo: AdMediaInfo) {
            // Kept so skipAd can stop this exact ad; any status change also means IMA is
            // responding, so the timeout is cancelled.
            this@DefaultLocalAdsLoader.adMediaInfo = imaAdMediaInfo
            job?.cancel()
            adPlayerCallback?.onAdStatusChanged(imaAdMediaInfo)
        }

        override fun onSpeedAndPitchParamChanged(newSpeed: Float, newPitch: Float) {
            adPlayerCallback?.onSpeedAndPitchParamChanged(newSpeed, newPitch)
        }
    })

    private val adsLoader: ImaAdsLoader = ImaAdsLoader
        .Builder(context)
        .setVideoAdPlayerCallback(localAdPlayerCallback)
        .setAdEventListener {
            logger.w(TAG, it.ad)
            logger.w(TAG, it.adData)
            // Any IMA ad event also proves the ad request answered, so the pending timeout is
            // dropped.
            job?.cancel()
        }
        .build()

    private fun createAdsMediaSource(
        mediaSource: MediaSource,
        adsUri: Uri,
    ): AdsMediaSource {
        return AdsMediaSource(
            mediaSource,
            DataSpec(adsUri),
            (player as ExoPlayer?)?.audioSessionId ?: 0,
            ProgressiveMediaSource.Factory(dataSourceFactory),
            adsLoader,
            DummyAdViewProvider(context),
        )
    }

    private var adMediaInfo: AdMediaInfo? = null

    private var adPlayerCallback: AdPlayerCallback? = null
    private var player: Player? = null

    private val exoPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Once the player is ready, content or ad is playable and the timeout no longer
            // applies.
            if (playbackState == Player.STATE_READY) {
                job?.cancel()
            }
        }
    }
    private var job: Job? = null
    /**
     * True only while loadTimeoutCallback runs.
     */
    private var isAdsLoadingTimeout = false

    override suspend fun loadAd(
        mediaSource: MediaSource,
        adsUri: Uri,
        loadTimeoutCallback: suspend () -> Unit
    ): MediaSource {
        return if (!isAdsLoadingTimeout) {
            // Cancels any earlier timeout so at most one load is timed at once.
            job?.cancel()
            job = MainScope().launch {
                delay(ADS_TIMEOUT)
                isAdsLoadingTimeout = true
                loadTimeoutCallback()
                isAdsLoadingTimeout = false
            }
            createAdsMediaSource(mediaSource, adsUri)
        } else {
            mediaSource
        }
    }

    override fun setAdPlayerCallback(callbacks: AdPlayerCallback) {
        this.adPlayerCallback = callbacks
    }

    override fun setPlayer(player: Player?) {
        // Passing null first detaches the listener from the previous player before the reference
        // is cleared.
        if (player == null) {
            this.player?.removeListener(exoPlayerListener)
        }

        this.player = player
        this.player?.addListener(exoPlayerListener)
        adsLoader.setPlayer(this.player)
    }

    override fun skipAd() {
        adMediaInfo?.let {
            // Stops the ad through the IMA display container's player; clearing adMediaInfo
            // afterwards makes a repeated call do nothing.
            adsLoader.adDisplayContainer?.player?.stopAd(it)
        }
        adMediaInfo = null
    }

    companion object {
        private val TAG: String = DefaultLocalAdsLoader::class.java.simpleName
        /**
         * Timeout in milliseconds: ads have four seconds to show progress before
         * loadTimeoutCallback runs.
         */
        private const val ADS_TIMEOUT = 4000L
    }
}
