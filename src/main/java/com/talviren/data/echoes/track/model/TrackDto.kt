package com.talviren.data.echoes.track.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talviren.data.echoes.show.model.ConceptEntityTimestamp

/**
 * A row of the tracks table (columns as in AppDatabase_Impl). release_date is epoch time.
 */
@Entity(tableName = "tracks")
data class TrackDto(
    @PrimaryKey @ColumnInfo(name = "track_id") val songId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "station_id") val stationId: String?,
    @ColumnInfo(name = "label") val label: String?,
    @ColumnInfo(name = "main_artist") val mainArtist: String?,
    @ColumnInfo(name = "release_cover_url") val releaseCoverUrl: String?,
    @ColumnInfo(name = "release_title") val releaseTitle: String?,
    @ColumnInfo(name = "release_date") val releaseDate: Long?,
    @ColumnInfo(name = "spotify_url") val spotifyUrl: String?,
    @ColumnInfo(name = "itunes_url") val itunesUrl: String?,
    @ColumnInfo(name = "deezer_url") val deezerUrl: String?,
    @ColumnInfo(name = "youtube_url") val youtubeUrl: String?,
    @ColumnInfo(name = "description") val description: String?,
    @Embedded(prefix = "favourite_") val favoriteState: ConceptEntityTimestamp?,
)
