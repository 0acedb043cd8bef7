package com.talviren.player.playback.ad

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Class helping managing 2 things:
 * - Forwarding the ad status changes to the callback.
 * - Forcing the pitch speed to 1 and restoring initial pitch and speed param when the ads are ended or in error.
 */
internal class LocalAdPlayerCallback(
    private val callback: AdPlayerCallback
) : VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * Both values are null when no ad has overridden speed and pitch. They are always set and
     * cleared together.
     */
    private var initialSpeed: Float? = null
    private var initialPitch: Float? = null

    // Cancelling the setSpeedAndPitchForAd() in case of error or ad ended.
    private fun resetSpeedAndPitch() {
        // Restores the saved values only if both were saved; otherwise it just clears them.
        initialPitch?.let { pitchSpeed ->
            initialSpeed?.let { speed ->
                callback.onSpeedAndPitchParamChanged(speed, pitchSpeed)
            }
        }
        initialPitch = null
        initialSpeed = null
    }

    // Save initial pitch/speed param, then set both to 1.
    private fun setSpeedAndPitchForAd() {
        // The guard stops repeated onPlay/onBuffering calls during one ad from overwriting the
        // saved values with 1.
        if (initialPitch == null && initialSpeed == null) {
            initialPitch = callback.getCurrentPitch()
            initialSpeed = callback.getCurrentSpeed()
            callback.onSpeedAndPitchParamChanged(1f, 1f)
        }
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
        // Speed and pitch are forced to 1 before the status is forwarded.
        setSpeedAndPitchForAd()
        callback.onAdStatusChanged(adMediaInfo)
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
        setSpeedAndPitchForAd()
        callback.onAdStatusChanged(adMediaInfo)
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        // no-op
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        // no-op
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        // no-op
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
        // The saved values are restored before the ended or error status is forwarded.
        resetSpeedAndPitch()
        callback.onAdStatusChanged(adMediaInfo)
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        resetSpeedAndPitch()
        callback.onAdStatusChanged(adMediaInfo)
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) {
        // no-op
    }

    override fun onContentComplete() {
        // no-op
    }
}
