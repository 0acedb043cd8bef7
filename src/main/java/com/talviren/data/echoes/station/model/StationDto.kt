/*
 * Declares the Room entity for stored stations, one row per id, each pointing to its brand through
 * brand_id. StationDtoMapper reads these rows to build the domain Station.
 */
package com.talviren.data.echoes.station.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.talviren.data.echoes.brand.model.BrandDto

/**
 * A row of the stations table (columns as in AppDatabase_Impl). Deleting its brand deletes it.
 */
@Entity(
    tableName = "stations",
    foreignKeys = [
        ForeignKey(
            entity = BrandDto::class,
            parentColumns = ["id"],
            childColumns = ["brand_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * Nullable properties are the columns that may hold NULL. liveRule and hasTimeshift keep
 * camel-case column names, and renaming any ColumnInfo name changes the table schema, which the
 * DAOs read by column name.
 */
data class StationDto(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "brand_id") val brandId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "short_title") val shortTitle: String,
    @ColumnInfo(name = "baseline") val baseline: String?,
    @ColumnInfo(name = "square_image_url") val squareImageUrl: String?,
    @ColumnInfo(name = "stream_url") val streamUrl: String?,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "liveRule") val liveRule: String?,
    @ColumnInfo(name = "hasTimeshift") val hasTimeshift: Boolean,
    @ColumnInfo(name = "program_grid_website_url") val programGridWebsiteUrl: String?,
    @ColumnInfo(name = "tracking_name") val trackingName: String,
    @ColumnInfo(name = "audience_id") val audienceId: Int,
    @ColumnInfo(name = "primary_color") val primaryColor: Int?,
)
