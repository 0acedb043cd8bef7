/*
 * Pairs a playable item with its media session metadata; updating album art rebuilds that metadata
 * from a copy with the bitmap replaced.
 */
package com.talviren.player.provider.implementation.model

import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat

data class ProviderItem
(
    val playableItem: PlayableItem,
    var mediaMetadata: MediaMetadataCompat)
{
    fun updateAlbumArtBitmap(bitmap: Bitmap?) {
        mediaMetadata = MediaMetadataCompat.Builder(mediaMetadata).putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap).build()
    }
}
