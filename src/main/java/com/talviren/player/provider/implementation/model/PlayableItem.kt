/*
 * Holds everything needed to play one item: its source, browsing position, display text, artwork,
 * notification text, cast metadata and extras. The constructor is private, so items are made only
 * through the nested Builder. A caller fills the Builder by assigning its properties, calling its
 * chained setters, or calling copy from an existing item and then overriding fields. Calling build
 * checks the required fields, fills in a uuid if none was set, and returns a read-only item.
 */
package com.talviren.player.provider.implementation.model

import android.os.Bundle
import com.talviren.player.provider.implementation.utils.BrowserPathUtils
import java.util.UUID

/**
 * PlayableItem represents a "single thing" that is being sent to the player to be played.
 */
class PlayableItem private constructor(
    val uuid: String,
    val source: PlayableSource,
    val mediaId: String,
    val browsingPath: String,
    val browsingOrder: Int,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val artUri: String?,
    val artLargeUri: String?,
    val liveData: PlayableLiveData?,
    val notificationContentTitle: CharSequence?,
    val notificationContentText: CharSequence?,
    val notificationSubText: CharSequence?,
    val notificationArtUri: String?,
    val castTitle: String?,
    val castSubtitle: String?,
    val castArtist: String?,
    val castReleaseTimeSec: Long,
    val castImageUri: String?,
    val extras: Bundle?
) {

    /**
     * Every field is a public var, so assigning a property directly skips the clean-up that
     * setMediaId, setBrowsingPath and setBrowsingOrder apply. Only mediaId, title and source have
     * no usable default, and build rejects an item without them.
     */
    data class Builder(
        var uuid: String? = null,
        var source: PlayableSource? = null,
        var mediaId: String? = null,
        var browsingPath: String = "/",
        var browsingOrder: Int = 0,
        var title: String? = null,
        var subtitle: String? = null,
        var description: String? = null,
        var artUri: String? = null,
        var artLargeUri: String? = null,

        var liveData: PlayableLiveData? = null,

        var notificationContentTitle: CharSequence? = null,
        var notificationContentText: CharSequence? = null,
        var notificationSubText: CharSequence? = null,
        var notificationArtUri: String? = null,
        var castTitle: String? = null,
        var castSubtitle: String? = null,
        var castArtist: String? = null,
        var castReleaseTimeSec: Long = 0,
        var castImageUri: String? = null,

        var extras: Bundle? = null
    ) {

        /**
         * Overwrites this builder's fields with those of from and returns this builder, so setters
         * can be chained afterwards to change a few fields of an existing item.
         */
        fun copy(from: PlayableItem): Builder {
            uuid = from.uuid
            source = from.source
            mediaId = from.mediaId
            browsingPath = from.browsingPath
            browsingOrder = from.browsingOrder
            title = from.title
            subtitle = from.subtitle
            description = from.description
            artUri = from.artUri
            artLargeUri = from.artLargeUri
            // When from has no liveData, this builder's current liveData is kept rather than
            // cleared. Otherwise a new PlayableLiveData is built from from's live data, so the new
            // item gets its own object instead of sharing from's.
            from.liveData?.let {
                liveData = PlayableLiveData.Builder().copy(it).build()
            }
            notificationContentTitle = from.notificationContentTitle
            notificationContentText = from.notificationContentText
            notificationSubText = from.notificationSubText
            notificationArtUri = from.notificationArtUri
            castTitle = from.castTitle
            castSubtitle = from.castSubtitle
            castArtist = from.castArtist
            castReleaseTimeSec = from.castReleaseTimeSec
            castImageUri = from.castImageUri
            // This is a plain reference assignment, so the copied item and from share the same
            // Bundle, and changes made through one are seen by the other.
            extras = from.extras
            return this
        }

        fun setUuid(uuid: String?) = apply { this.uuid = uuid }
        fun setSource(source: PlayableSource?) = apply { this.source = source }
        /**
         * Every slash becomes a space, so "album/3" is stored as "album 3".
         */
        fun setMediaId(mediaId: String) = apply {
            this.mediaId = mediaId.replace('/', ' ')
        }

        fun setBrowsingPath(path: String?) = apply {
            // The raw path, including null, is passed to BrowserPathUtils' valid extension, and
            // its result is stored.
            this.browsingPath = with(BrowserPathUtils) { path.valid() }
        }
        fun setBrowsingOrder(order: Int?) = apply {
            // A null order falls back to 0, the same as the field's default.
            this.browsingOrder = order?: 0
        }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setSubtitle(subtitle: String?) = apply {
            this.subtitle = subtitle
        }

        fun setDescription(description: String?) = apply { this.description = description }
        fun setArtUri(artUri: String?) = apply { this.artUri = artUri }
        fun setArtLargeUri(artLargeUri: String?) = apply { this.artLargeUri = artLargeUri }
        fun setLiveData(liveData: PlayableLiveData?) = apply { this.liveData = liveData }
        fun setNotificationContentTitle(notificationContentTitle: CharSequence?) =
            apply { this.notificationContentTitle = notificationContentTitle }

        fun setNotificationContentText(notificationContentText: CharSequence?) =
            apply { this.notificationContentText = notificationContentText }

        fun setNotificationSubText(notificationSubText: CharSequence?) =
            apply { this.notificationSubText = notificationSubText }

        fun setNotificationArtUri(notificationArtUri: String?) =
            apply { this.notificationArtUri = notificationArtUri }

        fun setCastTitle(castTitle: String?) = apply { this.castTitle = castTitle }
        fun setCastSubtitle(castSubtitle: String?) = apply { this.castSubtitle = castSubtitle }
        fun setCastArtist(castArtist: String?) = apply { this.castArtist = castArtist }
        fun setCastReleaseTimeSec(time: Long) = apply { this.castReleaseTimeSec = time }
        fun setCastImageUri(castImageUri: String?) = apply { this.castImageUri = castImageUri }
        fun setExtras(extras: Bundle?) = apply { this.extras = extras }

        /**
         * Checks run in a fixed order: mediaId, then title, then source, then source.path. The
         * first check that fails throws IllegalArgumentException, and nothing is built.
         */
        fun build(): PlayableItem {
            // Reading the var into a local val lets the compiler smart-cast it to a non-null
            // String after the check.
            val mediaId = mediaId
            if (mediaId.isNullOrEmpty()) throw IllegalArgumentException("mediaId can not be null or empty")
            val title = title
            if (title.isNullOrEmpty()) throw IllegalArgumentException("title can not be null or empty")
            val source = source
            if (source == null) throw IllegalArgumentException("source can not be null")
            if (source.path.isEmpty()) throw IllegalArgumentException("source.path can not be empty")

            // The generated id is written back into the builder, not only into the item. A second
            // build call on the same builder therefore reuses that uuid. An empty string is
            // treated the same as null.
            if (uuid.isNullOrEmpty()) {
                uuid = UUID.randomUUID().toString()
            }

            // After the block above, uuid is never null or empty, so the !! cannot throw here.
            return PlayableItem(
                uuid!!,
                source,
                mediaId,
                browsingPath,
                browsingOrder,
                title,
                subtitle,
                description,
                artUri,
                artLargeUri,
                liveData,
                notificationContentTitle,
                notificationContentText,
                notificationSubText,
                notificationArtUri,
                castTitle,
                castSubtitle,
                castArtist,
                castReleaseTimeSec,
                castImageUri,
                extras
            )
        }
    }
}
