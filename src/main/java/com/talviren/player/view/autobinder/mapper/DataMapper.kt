/*
 * Builds the DataDto shown by the player view from media metadata, playback state, the cast device
 * name and queue size. Every field is set only when metadata and its description are present. The
 * toolbar title and decorator come from the playback state type through private extension
 * functions. During ads the title is prefixed and the content lines are dimmed.
 */
package com.talviren.player.view.autobinder.mapper

import android.content.res.Resources
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isLiveTimeShiftDelayed
import com.talviren.player.view.autobinder.R
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.data
import java.util.Locale

internal class DataMapper(private val resources: Resources) {

    fun from(
        playbackState: PlaybackStateCompat?,
        metadata: MediaMetadataCompat?,
        castDeviceName: String?,
        isAdPlaying: Boolean,
        persistedItemCount: Int
    ): DataDto = data {
        // With null metadata or a null description, no field is assigned on the builder.
        metadata?.description?.let { mediaDesc ->
            itemUUid = metadata.getString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID")
            mediaId = mediaDesc.mediaId
            // Ad titles use a formatted prefix string. A null title becomes an empty string only
            // outside ads.
            title = if (isAdPlaying) resources.getString(com.talviren.player.view.R.string.pv_ad_prefix, mediaDesc.title) else mediaDesc.title ?: ""
            subtitle = mediaDesc.subtitle
            artUri = mediaDesc.iconUri?.toString()
            artLargeUri = metadata.getString("com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI")

            expandedToolbarTitle = playbackState.getToolbarTitle()
            expandedToolbarTitleDecoratorResId = playbackState.getToolbarTitleDecorator()
            // Locale.ROOT keeps the uppercasing independent of the device language.
            expandedToolbarCastLabel = castDeviceName?.uppercase(Locale.ROOT)
            expandedContentFirstLine = mediaDesc.title
            expandedContentSecondLine = mediaDesc.subtitle
            // Dims the expanded content lines to half opacity while an ad plays.
            expandedContentLineAlpha = if (isAdPlaying) 0.5F else 1F
            queueNumber = persistedItemCount
        }
    }

    private fun PlaybackStateCompat?.getToolbarTitle(): CharSequence? = when {
        this == null -> null
        // Delayed timeshift is checked first, so it takes precedence over the live title whenever
        // both hold.
        isLiveTimeShiftDelayed -> resources.getString(R.string.pva_toolbar_title_live_timeshifted)
        isLive -> resources.getString(R.string.pva_toolbar_title_live)
        isAod -> resources.getString(R.string.pva_toolbar_title_aod)
        else -> null
    }

    private fun PlaybackStateCompat?.getToolbarTitleDecorator(): Int? = when {
        this == null -> null
        // A delayed live timeshift gets no live decorator, even when isLive also holds.
        isLiveTimeShift && isLiveTimeShiftDelayed -> null
        isLive -> R.drawable.pva_toolbar_title_live_decorator
        else -> null
    }
}
