/*
 * Turns a PlayableItem into a ProviderItem that pairs the item with a MediaMetadataCompat record
 * for the media session. itemFrom is the public entry point, and it builds the metadata with one
 * of two builder chains, chosen by whether liveData is present. Both chains fill the same
 * media-id, type, display, duration and notification keys. The live chain also takes titles and
 * art from liveData and adds start, end and delta times. Notification strings come from
 * NotificationHelper, and live art URIs come from the companion's fallback helpers; none of them
 * keep state, so calls need no order.
 */
package com.talviren.player.provider.implementation.model

import android.support.v4.media.MediaMetadataCompat
import com.talviren.player.utils.fromSecondsToMillis

class Mapper {

    /**
     * The returned ProviderItem keeps the original item together with a metadata snapshot built
     * once at call time, so later changes to the item are not reflected in it.
     */
    fun itemFrom(from: PlayableItem): ProviderItem {
        return ProviderItem(from, metadataFrom(from))
    }

    private fun metadataFrom(item: PlayableItem): MediaMetadataCompat {
        // The null check lets the live branch read liveData fields directly; any item with
        // liveData goes through this chain, whatever its source type.
        return if (item.liveData != null) {
            // Live items show liveData's title and subtitle as both display and track fields.
            // Their art goes through the companion fallbacks, so the art keys hold a string, an
            // empty one when nothing is set.
            MediaMetadataCompat.Builder()
                .putString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID", item.uuid)
                .putString("android.media.metadata.MEDIA_ID", item.mediaId)
                .putLong("com.talviren.player.data.item.METADATA_KEY_MEDIA_TYPE", item.source.type.toLong())
                .putString("android.media.metadata.ART_URI", buildLiveArtUri(item))
                .putString("com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI", buildLiveArtLargeUri(item))
                .putString("android.media.metadata.DISPLAY_TITLE", item.liveData.title)
                .putString("android.media.metadata.DISPLAY_SUBTITLE", item.liveData.subtitle)
                .putString("android.media.metadata.DISPLAY_DESCRIPTION", item.liveData.description)
                .putString("android.media.metadata.TITLE", item.liveData.title)
                .putString("android.media.metadata.ARTIST", item.liveData.subtitle)
                .putLong("android.media.metadata.DURATION", item.source.durationSec.fromSecondsToMillis())
                .putString("com.talviren.player.notification.CONTENT_TITLE", NotificationHelper.buildContentTitle(item))
                .putString("com.talviren.player.notification.CONTENT_TEXT", NotificationHelper.buildContentText(item))
                .putString("com.talviren.player.notification.SUB_TEXT", NotificationHelper.buildSubText(item))
                .putString("com.talviren.player.notification.ART_URI", NotificationHelper.buildArtUri(item))
                .putLong("com.talviren.player.data.live.START_TIME_IN_SEC", item.liveData.startTimeInSec)
                .putLong("com.talviren.player.data.live.END_TIME_IN_SEC", item.liveData.endTimeInSec)
                .putLong("com.talviren.player.data.live.DELTA_TIME_IN_SEC", item.liveData.deltaTimeInSec)
                .build()
        } else {
            // Non-live items copy title, subtitle, description and both art URIs from the item as
            // they are, with no fallback, and leave out the three live time keys.
            MediaMetadataCompat.Builder()
                .putString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID", item.uuid)
                .putString("android.media.metadata.MEDIA_ID", item.mediaId)
                .putLong("com.talviren.player.data.item.METADATA_KEY_MEDIA_TYPE", item.source.type.toLong())
                .putString("android.media.metadata.ART_URI", item.artUri)
                .putString("com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI", item.artLargeUri)
                .putString("android.media.metadata.DISPLAY_TITLE", item.title)
                .putString("android.media.metadata.DISPLAY_SUBTITLE", item.subtitle)
                .putString("android.media.metadata.DISPLAY_DESCRIPTION", item.description)
                .putString("android.media.metadata.TITLE", item.title)
                .putString("android.media.metadata.ARTIST", item.subtitle)
                .putLong("android.media.metadata.DURATION", item.source.durationSec.fromSecondsToMillis())
                .putString("com.talviren.player.notification.CONTENT_TITLE", NotificationHelper.buildContentTitle(item))
                .putString("com.talviren.player.notification.CONTENT_TEXT", NotificationHelper.buildContentText(item))
                .putString("com.talviren.player.notification.SUB_TEXT", NotificationHelper.buildSubText(item))
                .putString("com.talviren.player.notification.ART_URI", NotificationHelper.buildArtUri(item))
                .build()
        }
    }

    // Each value prefers the notification-specific field, then the live data, then the item's own field.
    object NotificationHelper {

        /**
         * Unlike the other helpers this returns String?, but only the notificationArtUri branch
         * hands a field back unchecked; every fallback ends in a non-empty URI or "". Example:
         * notificationArtUri is empty, liveData.artUri is null and trackArtUri is "t", so the
         * result is "t".
         */
        fun buildArtUri(from: PlayableItem): String? {
            return if (from.notificationArtUri.isNullOrEmpty()) {
                if (from.liveData != null) {
                    if (!from.liveData.artUri.isNullOrEmpty()) {
                        from.liveData.artUri
                    } else if (!from.liveData.trackArtUri.isNullOrEmpty()) {
                        from.liveData.trackArtUri
                    } else {
                        // When every source is missing this yields "" rather than null.
                        if (from.artUri.isNullOrEmpty()) "" else from.artUri
                    }
                } else {
                    if (from.artUri.isNullOrEmpty()) "" else from.artUri
                }
            } else {
                from.notificationArtUri
            }
        }

        /**
         * Fallback order is notificationContentText, then liveData.description, then
         * liveData.trackAlbum, then the item's description, then "". For example, with no
         * override, a live item with an empty description and trackAlbum "A" gives "A".
         */
        fun buildContentText(from: PlayableItem): String {
            return if (!from.notificationContentText.isNullOrEmpty()) {
                // toString() turns the override into a plain String for the metadata value.
                from.notificationContentText.toString()
            } else {
                if (from.liveData != null) {
                    if (!from.liveData.description.isNullOrEmpty()) {
                        from.liveData.description
                    } else if (!from.liveData.trackAlbum.isNullOrEmpty()) {
                        from.liveData.trackAlbum
                    } else {
                        if (from.description.isNullOrEmpty()) "" else from.description
                    }
                } else {
                    if (from.description.isNullOrEmpty()) "" else from.description
                }
            }
        }

        /**
         * Fallback order is notificationContentTitle, then liveData.title, then
         * liveData.trackTitle, then the item's title, then "". The result is never null.
         */
        fun buildContentTitle(from: PlayableItem): String {
            return if (!from.notificationContentTitle.isNullOrEmpty()) {
                from.notificationContentTitle.toString()
            } else {
                if (from.liveData != null) {
                    if (!from.liveData.title.isNullOrEmpty()) {
                        from.liveData.title
                    } else if (!from.liveData.trackTitle.isNullOrEmpty()) {
                        from.liveData.trackTitle
                    } else {
                        if (from.title.isNullOrEmpty()) "" else from.title
                    }
                } else {
                    if (from.title.isNullOrEmpty()) "" else from.title
                }
            }
        }

        /**
         * Fallback order is notificationSubText, then liveData.subtitle, then
         * liveData.trackArtist, then the item's subtitle, then "". The result feeds the SUB_TEXT
         * notification key.
         */
        fun buildSubText(from: PlayableItem): String {
            return if (!from.notificationSubText.isNullOrEmpty()) {
                from.notificationSubText.toString()
            } else {
                if (from.liveData != null) {
                    if (!from.liveData.subtitle.isNullOrEmpty()) {
                        from.liveData.subtitle
                    } else if (!from.liveData.trackArtist.isNullOrEmpty()) {
                        from.liveData.trackArtist
                    } else {
                        if (from.subtitle.isNullOrEmpty()) "" else from.subtitle
                    }
                } else {
                    if (from.subtitle.isNullOrEmpty()) "" else from.subtitle
                }
            }
        }
    }

    /**
     * These private helpers serve only the live branch of metadataFrom. They follow the art chain
     * of NotificationHelper but without the notification override, so the session art and the
     * notification art can differ.
     */
    companion object {

        /**
         * Returns the first non-empty value among liveData.artLargeUri, liveData.trackArtLargeUri
         * and the item's artLargeUri, else "". The liveData guard also lets the helper cope with
         * items that have no live data.
         */
        private fun buildLiveArtLargeUri(item: PlayableItem): String {
            if (item.liveData != null) {
                if (!item.liveData.artLargeUri.isNullOrEmpty()) {
                    return item.liveData.artLargeUri
                }

                if (!item.liveData.trackArtLargeUri.isNullOrEmpty()) {
                    return item.liveData.trackArtLargeUri
                }
            }

            return if (!item.artLargeUri.isNullOrEmpty()) {
                item.artLargeUri
            } else {
                ""
            }
        }

        /**
         * Returns the first non-empty value among liveData.artUri, liveData.trackArtUri and the
         * item's artUri, else "". For example, with artUri "a" on the item and both live fields
         * empty, the result is "a".
         */
        private fun buildLiveArtUri(item: PlayableItem): String {
            if (item.liveData != null) {
                if (!item.liveData.artUri.isNullOrEmpty()) {
                    return item.liveData.artUri
                }

                if (!item.liveData.trackArtUri.isNullOrEmpty()) {
                    return item.liveData.trackArtUri
                }
            }

            return if (!item.artUri.isNullOrEmpty()) {
                item.artUri
            } else {
                ""
            }
        }
    }
}
