/*
 * Holds one brand's ids, titles, links, tracking values and colour ints as an immutable value that
 * is Serializable for Java serialization.
 */
package com.talviren.domain.brand.model

import java.io.Serializable

/**
 * Local stations and web radios are held only as id lists, which a caller resolves through a
 * station repository.
 */
data class BrandEntity(
    val id: String,
    val mainStationId: String?,
    val localStationIds: List<String>,
    val webRadioIds: List<String>,
    val title: String,
    val shortTitle: String,
    val baseline: String?,
    val type: BrandType,
    val websiteUrl: String?,
    val adjustPlayToken: String?,
    val trackingName: String,
    val showFallbackUrl: String?,
    val mainFallbackUrl: String?,
    val mainImageUrl: String?,
    val logoCenteredTransparentUrl: String?,
    val logoSquareUrl: String?,
    val primaryColorInt: Int,
    val primaryDarkColorInt: Int,
    val secondaryColorInt: Int,
) : Serializable
