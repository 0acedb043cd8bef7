/*
 * Single-method contract: toMediaItem maps an app.player.Media to androidx.media3 MediaMetadata.
 */
package app.di14

import androidx.media3.common.MediaMetadata
import app.player.Media

/**
 * Builds the Media3 metadata shown for a media (notification, lock screen, cast).
 */
interface MediaMetadataBuilder {
    fun toMediaItem(media: Media): MediaMetadata
}
