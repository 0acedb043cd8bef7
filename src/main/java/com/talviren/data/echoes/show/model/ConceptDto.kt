package com.talviren.data.echoes.show.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the shows table (columns as in AppDatabase_Impl).
 */
@Entity(tableName = "shows")
data class ConceptDto(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "kind") val kind: String?,
    @ColumnInfo(name = "theme") val theme: String?,
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "summary") val summary: String?,
    @ColumnInfo(name = "main_image_id") val mainImageId: String?,
    @ColumnInfo(name = "background_art_id") val backgroundArtId: String?,
    @ColumnInfo(name = "art_id") val artId: String?,
    @ColumnInfo(name = "station_id") val stationId: String?,
    @ColumnInfo(name = "relationship_id") val relationshipId: String?,
    @ColumnInfo(name = "has_serie") val hasSerie: Boolean?,
    @ColumnInfo(name = "is_new_release_notification_enabled") val isNewReleaseNotificationEnabled: Boolean,
    @Embedded(prefix = "favourite_") val favoriteState: ConceptEntityTimestamp?,
)
