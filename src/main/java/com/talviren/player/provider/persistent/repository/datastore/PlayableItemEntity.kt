/*
 * Maps playable items to and from rows of the playable_items table. PlayableItemEntity is one row
 * keyed by uuid, with browsing, metadata, notification, cast and extras columns. Its nested Mapper
 * copies fields between it and PlayableItem: from builds an entity for storage, and toPlayableItem
 * rebuilds an item through PlayableItem.Builder. Non-primitive fields such as source, liveData and
 * extras rely on the type converters registered on the database to fit their TEXT columns.
 */
package com.talviren.player.provider.persistent.repository.datastore

import android.os.Bundle
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableLiveData
import com.talviren.player.provider.implementation.model.PlayableSource

/**
 * Entity for [PlayableItem] data.
 */
@Entity(
    tableName = "playable_items",
    primaryKeys = ["uuid"]
)
/**
 * Only uuid, source, mediaId and castReleaseTimeSec have no null value. Every other column is
 * nullable and defaults to null, so an entity can be built from the three key fields alone.
 * castReleaseTimeSec defaults to 0L because its column is NOT NULL. Because uuid is the primary
 * key, two entities with the same uuid address the same row, and the DAO that writes them decides
 * how the duplicate is handled. Column names and nullability here must stay in step with the
 * CREATE TABLE statement in the 1 to 2 migration.
 */
internal data class PlayableItemEntity(

    @NonNull
    @ColumnInfo(name = "uuid")
    val uuid: String,

    @NonNull
    @ColumnInfo(name = "source")
    val source: PlayableSource,

    @NonNull
    @ColumnInfo(name = "mediaId")
    val mediaId: String,

    // Browsing
    @Nullable
    @ColumnInfo(name = "browsing_path")
    val browsingPath: String? = null,

    @Nullable
    @ColumnInfo(name = "browsing_order")
    val browsingOrder: Int? = null,

    // Metadata
    @Nullable
    @ColumnInfo(name = "title")
    val title: String? = null,

    @Nullable
    @ColumnInfo(name = "subtitle")
    val subtitle: String? = null,

    @Nullable
    @ColumnInfo(name = "description")
    val description: String? = null,

    @Nullable
    @ColumnInfo(name = "art_uri")
    val artUri: String? = null,

    @Nullable
    @ColumnInfo(name = "art_large_uri")
    val artLargeUri: String? = null,

    @Nullable
    @ColumnInfo(name = "live_data")
    val liveData: PlayableLiveData? = null,

    // Notification
    @Nullable
    @ColumnInfo(name = "notification_content_title")
    val notificationContentTitle: String? = null,

    @Nullable
    @ColumnInfo(name = "notification_content_text")
    val notificationContentText: String? = null,

    @Nullable
    @ColumnInfo(name = "notification_sub_text")
    val notificationSubText: String? = null,

    @Nullable
    @ColumnInfo(name = "notification_art_uri")
    val notificationArtUri: String? = null,

    // Cast
    @Nullable
    @ColumnInfo(name = "cast_title")
    val castTitle: String? = null,

    @Nullable
    @ColumnInfo(name = "cast_subtitle")
    val castSubtitle: String? = null,

    @Nullable
    @ColumnInfo(name = "cast_artist")
    val castArtist: String? = null,

    @NonNull
    @ColumnInfo(name = "cast_release_time_sec")
    val castReleaseTimeSec: Long = 0L,

    @Nullable
    @ColumnInfo(name = "cast_image_uri")
    val castImageUri: String? = null,

    // Extras
    @Nullable
    @ColumnInfo(name = "extras")
    val extras: Bundle? = null
) {
    // The two functions mirror each other field by field, except for the three notification text
    // fields. from stores them through toString, so only their text form is kept, and
    // toPlayableItem passes that String back. A null on either side stays null, because
    // ?.toString() skips nulls and each setter receives the value unchanged. For example, an item
    // with a null title and castReleaseTimeSec 0 maps to an entity with those same values. When a
    // field is added to PlayableItem, the entity and both functions need the same change, or the
    // value is lost on a round trip.
    object Mapper {
        /**
         * Maps a [PlayableItem] to [PlayableItemEntity].
         */
        fun from(playableItem: PlayableItem) =
            PlayableItemEntity(
                uuid = playableItem.uuid,
                source = playableItem.source,
                mediaId = playableItem.mediaId,
                // Browsing
                browsingPath = playableItem.browsingPath,
                browsingOrder = playableItem.browsingOrder,
                // Metadata
                title = playableItem.title,
                subtitle = playableItem.subtitle,
                description = playableItem.description,
                artUri = playableItem.artUri,
                artLargeUri = playableItem.artLargeUri,
                liveData = playableItem.liveData,
                // Notification
                notificationContentTitle = playableItem.notificationContentTitle?.toString(),
                notificationContentText = playableItem.notificationContentText?.toString(),
                notificationSubText = playableItem.notificationSubText?.toString(),
                notificationArtUri = playableItem.notificationArtUri,
                // Cast
                castTitle = playableItem.castTitle,
                castSubtitle = playableItem.castSubtitle,
                castArtist = playableItem.castArtist,
                castReleaseTimeSec = playableItem.castReleaseTimeSec,
                castImageUri = playableItem.castImageUri,
                // Extras
                extras = playableItem.extras
            )

        /**
         * Maps a [PlayableItemEntity] to [PlayableItem].
         */
        fun toPlayableItem(entity: PlayableItemEntity) =
            PlayableItem.Builder()
                .setUuid(entity.uuid)
                .setSource(entity.source)
                .setMediaId(entity.mediaId)
                // Browsing
                .setBrowsingPath(entity.browsingPath)
                .setBrowsingOrder(entity.browsingOrder)
                // Metadata
                .setTitle(entity.title)
                .setSubtitle(entity.subtitle)
                .setDescription(entity.description)
                .setArtUri(entity.artUri)
                .setArtLargeUri(entity.artLargeUri)
                .setLiveData(entity.liveData)
                // Notification
                .setNotificationContentTitle(entity.notificationContentTitle)
                .setNotificationContentText(entity.notificationContentText)
                .setNotificationSubText(entity.notificationSubText)
                .setNotificationArtUri(entity.notificationArtUri)
                // Cast
                .setCastTitle(entity.castTitle)
                .setCastSubtitle(entity.castSubtitle)
                .setCastArtist(entity.castArtist)
                .setCastReleaseTimeSec(entity.castReleaseTimeSec)
                .setCastImageUri(entity.castImageUri)
                // Extras
                .setExtras(entity.extras)
                .build()
    }
}
