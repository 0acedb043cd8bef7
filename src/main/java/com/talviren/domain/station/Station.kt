package com.talviren.domain.station

import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.station.model.StationType

/**
 * A station with its brand, as stored in the stations table. liveStream is null for a station
 * without a live stream; liveRule is null when the live info API cannot be asked for it.
 */
data class Station(
    val id: String,
    val brand: BrandDto,
    val title: String,
    val shortTitle: String,
    val baseline: String?,
    val type: StationType,
    val liveStream: String?,
    val liveRule: String?,
    val squareImageUrl: String?,
    val trackingName: String,
)
