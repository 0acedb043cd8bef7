package com.talviren.data.echoes.expression.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talviren.data.echoes.show.model.ConceptEntityTimestamp

/**
 * A row of the expressions table (columns as in AppDatabase_Impl).
 */
@Entity(tableName = "expressions")
data class ExpressionDto(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "station_id") val stationId: String,
    @ColumnInfo(name = "concept_id") val conceptId: String,
    @ColumnInfo(name = "concept_title") val conceptTitle: String?,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "summary") val summary: String?,
    @ColumnInfo(name = "stream_url") val streamUrl: String?,
    @ColumnInfo(name = "download_url") val downloadUrl: String?,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "end_time") val endTime: Long,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "website_url") val websiteUrl: String?,
    @ColumnInfo(name = "main_image_url") val mainImageUrl: String?,
    @ColumnInfo(name = "square_image_url") val squareImageUrl: String?,
    @Embedded(prefix = "favourite_") val favoriteState: ConceptEntityTimestamp?,
)
