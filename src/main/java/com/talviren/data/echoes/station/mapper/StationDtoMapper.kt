/*
 * Builds a domain Station from a stored station row and the brand row it belongs to, converting
 * the brand into the domain brand model in the same pass. map copies the station's fields,
 * resolves its stored type text to a StationType, and passes the brand to mapBrand with the
 * night-mode flag. The class keeps no state, so one injected instance can serve every call.
 */
package com.talviren.data.echoes.station.mapper

import com.talviren.data.echoes.brand.model.BrandDto
import com.talviren.data.echoes.station.model.StationDto
import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import javax.inject.Inject
import com.talviren.domain.brand.model.BrandDto as DomainBrandDto

/**
 * Builds the domain station from a stored station row and its brand row. In night mode the brand's
 * light primary tone (200) is used, as dark themes do; by day its main primary colour.
 */
class StationDtoMapper @Inject constructor() {

    /**
     * The caller must pass the station's own brand: station.brandId is never compared with
     * brand.id. stream_url becomes liveStream, and columns such as hasTimeshift, audienceId and
     * primary_color are not carried over.
     */
    fun map(station: StationDto, brand: BrandDto, isNightModeOn: Boolean): Station = Station(
        id = station.id,
        brand = mapBrand(brand, isNightModeOn),
        title = station.title,
        shortTitle = station.shortTitle,
        baseline = station.baseline,
        // The type is stored as text: the enum name or the API value; anything else is UNKNOWN.
        type = StationType.entries.firstOrNull { it.name == station.type || it.toApiValue() == station.type }
            ?: StationType.UNKNOWN,
        liveStream = station.streamUrl,
        liveRule = station.liveRule,
        squareImageUrl = station.squareImageUrl,
        trackingName = station.trackingName,
    )

    /**
     * Null id lists on the brand row become empty lists, so the domain brand never holds null
     * lists. The dark and secondary colours ignore the mode, and showSquareFallbackUrl lands in
     * showFallbackUrl.
     */
    private fun mapBrand(brand: BrandDto, isNightModeOn: Boolean) = DomainBrandDto(
        id = brand.id,
        mainStationId = brand.mainStationId,
        localStationIds = brand.localStationIds.orEmpty(),
        webRadioIds = brand.webRadioIds.orEmpty(),
        title = brand.title,
        shortTitle = brand.shortTitle,
        baseline = brand.baseline,
        type = brand.type,
        websiteUrl = brand.websiteUrl,
        adjustPlayToken = brand.adjustPlayToken,
        trackingName = brand.trackingName,
        showFallbackUrl = brand.showSquareFallbackUrl,
        mainFallbackUrl = brand.mainFallbackUrl,
        mainImageUrl = brand.mainImageUrl,
        logoCenteredTransparentUrl = brand.logoCenteredTransparentUrl,
        logoSquareUrl = brand.logoSquareUrl,
        primaryColorInt = if (isNightModeOn) brand.primaryColor200 else brand.primaryColor,
        primaryDarkColorInt = brand.primaryColor900,
        secondaryColorInt = brand.secondaryColor,
    )
}
