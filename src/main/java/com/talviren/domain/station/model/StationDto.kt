/*
 * Holds one station's fields as an immutable value. Java serialization of it also needs BrandDto
 * and StationType to be serializable.
 */
package com.talviren.domain.station.model

import com.talviren.domain.brand.model.BrandDto
import java.io.Serializable

data class StationDto(
    val id: String,
    val brandDto: BrandDto,
    val title: String,
    val shortTitle: String,
    val baseline: String?,
    val type: StationType,
    val streamUrl: String?,
    val squareImageUrl: String?,
    val programGridWebsiteUrl: String?,
    val primaryColorInt: Int?,
    val audienceId: Int,
    val trackingName: String,
) : Serializable
