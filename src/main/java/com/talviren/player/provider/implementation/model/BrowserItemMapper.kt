/*
 * Converts a provider's playable item into a media-browser entry flagged playable, whose media ID
 * is a parent browser ID followed by the item's media ID. The parent ID is either the given root
 * alone or the root joined with the item's browsing path. The same parent ID is stored in the
 * extras so consumers can locate the item's folder. The extras bundle carries type, duration,
 * start time, ad and timeshift fields plus cast metadata, with each cast field falling back
 * through alternative item fields.
 */
package com.talviren.player.provider.implementation.model

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import com.talviren.player.playback.isLive
import com.talviren.player.utils.fromSecondsToMillis

internal object BrowserItemMapper {

    private const val PATH_SEPARATOR = "/"

    fun getPlayableFrom(
        rootPath: String,
        from: PlayableItem,
        includeBrowsingPath: Boolean = false,
        title: String? = null,
        subtitle: String? = null,
        description: String? = null,
        iconUri: Uri? = null,
        extras: Bundle? = null
    ): MediaBrowserCompat.MediaItem {
        // These checks throw IllegalArgumentException, which the tree plugin's callers catch to
        // skip the item.
        require(from.mediaId.isNotEmpty()) { "mediaId was empty" }
        require(rootPath.isNotEmpty()) { "rootPath was empty" }

        val parentMediaBrowserId = when {
            includeBrowsingPath -> buildParentMediaBrowserId(rootPath, from.browsingPath)
            else -> rootPath
        }

        // Explicit title, subtitle, description and icon arguments take precedence over the item's
        // own values; the media URI is parsed from the source path.
        val mediaDescriptionCompat = MediaDescriptionCompat.Builder()
            .setMediaId(parentMediaBrowserId + from.mediaId)
            .setTitle(title ?: from.title)
            .setSubtitle(subtitle ?: from.subtitle)
            .setDescription(description ?: from.description)
            .setMediaUri(Uri.parse(from.source.path))
            .setIconUri(iconUri ?: buildIconUri(from))
            .setExtras(buildExtras(parentMediaBrowserId, from, extras))
            .build()
        return MediaBrowserCompat.MediaItem(
            mediaDescriptionCompat,
            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
        )
    }

    private fun buildExtras(
        parentMediaBrowserId: String,
        from: PlayableItem,
        extras: Bundle?
    ): Bundle {
        // When a bundle is passed in, that same object is filled and returned, not a copy.
        return (extras ?: Bundle()).apply {
            putString("desc.extra.parent.media.browser.id", parentMediaBrowserId)
            putString("desc.extra.item.uuid", from.uuid)
            putString("desc.extra.media.id", from.mediaId)
            putInt("desc.extra.media.type", from.source.type)
            putLong("desc.extra.media.duration", from.source.durationSec.fromSecondsToMillis())
            // Live sources take their start time from the live data, all others from the source
            // itself.
            if (from.source.type.isLive()) {
                putLong("desc.extra.media.start.time", from.liveData?.startTimeInSec.fromSecondsToMillis())
            } else {
                putLong("desc.extra.media.start.time", from.source.startTimeSec.fromSecondsToMillis())
            }
            putString("desc.extra.media.ad.media.type", from.source.adMediaType)
            putString("desc.extra.media.ad.station.id", from.source.adStationId.orEmpty())
            // Item extras are merged after the base keys and may replace them, but the timeshift
            // and cast keys written below overwrite any clash. An empty bundle is skipped.
            from.extras?.let {
                if (!it.isEmpty()) {
                    putAll(it)
                }
            }
            if (from.source is PlayableSource.AodTimeShiftMediaSource) {
                putLong(
                    "desc.extra.media.timeshift.start.time",
                    (from.source as PlayableSource.AodTimeShiftMediaSource).timeshiftStartTimestampSec.fromSecondsToMillis()
                )
            }

            if (from.source is PlayableSource.LiveTimeshiftableMediaSource) {
                putString(
                    "desc.extra.timeshiftable.url",
                    (from.source as PlayableSource.LiveTimeshiftableMediaSource).timeshiftableUrl
                )
                putLong(
                    "desc.extra.timeshiftable.max.seekable.time",
                    (from.source as PlayableSource.LiveTimeshiftableMediaSource).maxSeekableTimeInMillis
                )
            }

            putInt("desc.cast.media.type", 0)

            // Offline sources advertise their online backup URL for casting instead of the local
            // path.
            if (from.source is PlayableSource.AodOfflineMediaSource) {
                putString("desc.cast.media.uri", (from.source as PlayableSource.AodOfflineMediaSource).onlineBackUpUrl)
            } else {
                putString("desc.cast.media.uri", from.source.path)
            }

            // The cast image is the first non-empty value of castImageUri, artLargeUri and artUri;
            // if all are null or empty, the key is left out.
            if (from.castImageUri.isNullOrEmpty().not()) {
                putString("desc.cast.image.uri", from.castImageUri)
            } else if (from.artLargeUri.isNullOrEmpty().not()) {
                putString("desc.cast.image.uri", from.artLargeUri)
            } else if (from.artUri.isNullOrEmpty().not()) {
                putString("desc.cast.image.uri", from.artUri)
            }

            if (from.castTitle.isNullOrEmpty().not()) {
                putString("com.google.android.gms.cast.metadata.TITLE", from.castTitle)
            } else if (from.title.isNotBlank()) {
                putString("com.google.android.gms.cast.metadata.TITLE", from.title)
            }

            if (from.castSubtitle.isNullOrEmpty().not()) {
                putString("com.google.android.gms.cast.metadata.SUBTITLE", from.castSubtitle)
            } else if (from.subtitle.isNullOrEmpty().not()) {
                putString("com.google.android.gms.cast.metadata.SUBTITLE", from.subtitle)
            }

            if (from.castArtist.isNullOrEmpty().not()) {
                putString("com.google.android.gms.cast.metadata.ARTIST", from.castArtist)
            }

            // The release time is written only when positive, and unlike the other times it is not
            // converted to milliseconds.
            if (from.castReleaseTimeSec > 0) {
                putLong("com.google.android.gms.cast.metadata.RELEASE_DATE", from.castReleaseTimeSec)
            }
        }
    }

    /**
     * A null or empty artUri gives null, and any exception while parsing also yields null, so a
     * bad URI does not stop the entry from being built.
     */
    private fun buildIconUri(from: PlayableItem): Uri? {
        return try {
            from.artUri?.ifEmpty { null }?.let { Uri.parse(it) }
        } catch (exception: Exception) {
            null
        }
    }

    private fun buildParentMediaBrowserId(
        parentId: String,
        browsingPath: String
    ): String {
        val result = StringBuilder(parentId)
        if (parentId.endsWith(PATH_SEPARATOR) && browsingPath.startsWith(PATH_SEPARATOR)) {
            result.append(browsingPath.substring(1))
        } else {
            result.append(browsingPath)
        }
        if (result.endsWith(PATH_SEPARATOR).not()) {
            result.append(PATH_SEPARATOR)
        }
        return result.toString()
    }
}
