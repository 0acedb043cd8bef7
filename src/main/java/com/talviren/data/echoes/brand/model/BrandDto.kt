package com.talviren.data.echoes.brand.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talviren.domain.brand.model.BrandType

/**
 * A row of the brands table (columns as in AppDatabase_Impl). The id lists and the type are
 * stored as text through DatabaseConverters.
 */
@Entity(tableName = "brands")
data class BrandDto(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "main_station_id") val mainStationId: String?,
    @ColumnInfo(name = "local_station_ids") val localStationIds: List<String>?,
    @ColumnInfo(name = "web_radio_ids") val webRadioIds: List<String>?,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "short_title") val shortTitle: String,
    @ColumnInfo(name = "baseline") val baseline: String?,
    @ColumnInfo(name = "type") val type: BrandType,
    @ColumnInfo(name = "website_url") val websiteUrl: String?,
    @ColumnInfo(name = "tracking_name") val trackingName: String,
    @ColumnInfo(name = "adjust_play_token") val adjustPlayToken: String?,
    @ColumnInfo(name = "show_square_fallback_url") val showSquareFallbackUrl: String?,
    @ColumnInfo(name = "main_fallback_url") val mainFallbackUrl: String?,
    @ColumnInfo(name = "main_image_url") val mainImageUrl: String?,
    @ColumnInfo(name = "logo_centered_transparent_url") val logoCenteredTransparentUrl: String?,
    @ColumnInfo(name = "logo_square_url") val logoSquareUrl: String?,
    @ColumnInfo(name = "primary_color") val primaryColor: Int,
    @ColumnInfo(name = "primary_color200") val primaryColor200: Int,
    @ColumnInfo(name = "primary_color500") val primaryColor500: Int,
    @ColumnInfo(name = "primary_color900") val primaryColor900: Int,
    @ColumnInfo(name = "secondary_color") val secondaryColor: Int,
)
