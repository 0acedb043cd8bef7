/*
 * Builds an immutable snapshot of what a media notification shows from a MediaMetadataCompat read
 * under its own prefixed keys, with empty strings in place of missing values. Two snapshots are
 * equal only when every field matches.
 */
package com.talviren.player.notification

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import com.talviren.player.R

class NotificationMetadata private constructor(
        val mediaId: String? = "__",
        val contentTitle: CharSequence = "",
        val contentText: CharSequence = "",
        val subText: CharSequence = "",
        val artUri: String = "",
        val isAd: Boolean = false
) {

    /**
     * Identity short-circuits the check; otherwise all six fields must match.
     */
    override fun equals(other: Any?): Boolean {
        return other is NotificationMetadata &&
                (super.equals(other) || (mediaId == other.mediaId && contentTitle == other.contentTitle
                        && contentText == other.contentText && subText == other.subText
                        && artUri == other.artUri && isAd == other.isAd))
    }


    /**
     * Hashes only mediaId, or the title when mediaId is null; this stays consistent with equals
     * because equal snapshots share both fields.
     */
    override fun hashCode(): Int {
        return mediaId?.hashCode() ?: contentTitle.hashCode()
    }


    companion object {

        private const val METADATA_KEY_PREFIX = "com.talviren.player.notification."
        const val METADATA_KEY_NOTIFICATION_CONTENT_TITLE =
                METADATA_KEY_PREFIX + "CONTENT_TITLE"
        const val METADATA_KEY_NOTIFICATION_CONTENT_TEXT = METADATA_KEY_PREFIX + "CONTENT_TEXT"
        const val METADATA_KEY_NOTIFICATION_SUB_TEXT = METADATA_KEY_PREFIX + "SUB_TEXT"
        const val METADATA_KEY_NOTIFICATION_ART_URI = METADATA_KEY_PREFIX + "ART_URI"


        fun fromMediaMetadataCompat(context: Context, metadata: MediaMetadataCompat?) =
                if (metadata == null) {
                    // A null source gives the default snapshot: mediaId "__", empty texts, not an
                    // ad.
                    NotificationMetadata()
                } else {
                    val isAd = metadata.isAdPlaying()
                    // For ads the title is the ad string resource formatted with the stored title;
                    // otherwise it is the raw title, which may be null.
                    val title = if (!isAd) {
                        metadata.getString(METADATA_KEY_NOTIFICATION_CONTENT_TITLE)
                    } else {
                        context.getString(R.string.rfplayer_notif_title_with_ad,
                                metadata.getString(METADATA_KEY_NOTIFICATION_CONTENT_TITLE))
                    }
                    // Each missing string becomes "", so only mediaId can end up null.
                    NotificationMetadata(
                            mediaId = metadata.description.mediaId,
                            contentTitle = title ?: "",
                            contentText = metadata.getString(METADATA_KEY_NOTIFICATION_CONTENT_TEXT) ?: "",
                            subText = metadata.getString(METADATA_KEY_NOTIFICATION_SUB_TEXT) ?: "",
                            artUri = metadata.getString(METADATA_KEY_NOTIFICATION_ART_URI) ?: "",
                            isAd = isAd
                    )
                }


        /**
         * getLong yields 0 when the key is absent, so only an explicit 1 marks an ad.
         */
        private fun MediaMetadataCompat.isAdPlaying() =
                getLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT) == 1L

    }

}
