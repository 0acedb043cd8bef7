/*
 * Contract for putting a pre-roll ad in front of a content MediaSource. RfExoPlayer hands it the
 * callback at construction and its ExoPlayer before loading, or null on release. It calls skipAd
 * on a load timeout or from stopAd.
 */
package com.talviren.player.playback.ad

import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

interface LocalAdsLoader {

    fun setPlayer(localPlayer: Player?)

    fun setAdPlayerCallback(playerCallback: AdPlayerCallback)

    /**
     * The resulting MediaSource plays the ad first; the callback runs when the ad takes too long
     * to load.
     */
    suspend fun loadAd(
        mediaSource: MediaSource,
        adTagUri: Uri,
        itemCallback: suspend () -> Unit,
    ): MediaSource

    fun skipAd()
}
