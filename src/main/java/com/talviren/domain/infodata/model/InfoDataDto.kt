/*
 * Holds one displayable info entry for a station time slot, built from up to three timeline steps.
 * The Builder picks a mapper from the station's type and brand, and that mapper derives each field
 * from the steps at depths one to three. Identity rests only on an id hashed from the step ids and
 * times, so two entries for the same steps and time range are equal. Empty titles and subtitles
 * fall back to values supplied by the caller.
 */
package com.talviren.domain.infodata.model

import com.talviren.android.cruiserapi.publicapi.model.Step
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.station.model.StationType
import infodatamapper.BrandInfoDataMapper
import infodatamapper.CultureInfoDataMapper
import infodatamapper.DefaultInfoDataMapper
import infodatamapper.InfoDataMapper
import infodatamapper.WebradioInfoDataMapper
import com.talviren.domain.station.model.StationDto
/**
 * Times are stored as given by the caller; InfoDataDomain compares them against server time in
 * seconds.
 */
class InfoDataDto(
    val id: Int,
    val dataType: DataType,
    val showKind: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val linkUrls: Map<InfoLinkType, String>?,
    val authors: List<String>?,
    val nextDisplayLabel: String?,
    val imageId: String?,
    val imageUrl: String?,
    val startTime: Long,
    val endTime: Long,
    val diffusionId: String?,
    val diffusionTitle: String?,
    val diffusionDate: Long?,
    val diffusionStepOneId: String?,
    val diffusionStepOneStartTime: Long,
    val diffusionStepOneEndTime: Long,
    val showId: String?,
    val trackId: String?,
    val showTitle: String?,
    val serieId: String?,
    val serieTitle: String?,
    val showTalvirenCategory: String?,
) {
    enum class InfoLinkType {
        Path, YouTube, Deezer, ITunes, Spotify
    }

    /**
     * Equality ignores every field but id, so entries rebuilt from the same steps and times
     * compare equal even if their other content changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != InfoDataDto::class.java) return false

        other as InfoDataDto
        return this.id == other.id
    }

    override fun hashCode(): Int = id

    class Builder(stationDto: StationDto) {
        /**
         * Branch order matters: a webradio station gets the webradio mapper whatever its brand,
         * and the FIP and MOUV brands share one mapper.
         */
        private val dataMapper: InfoDataMapper = when {
            stationDto.type == StationType.WEBRADIO -> WebradioInfoDataMapper(stationDto)
            stationDto.brand.id == BrandId.FIP.id || stationDto.brand.id == BrandId.MOUV.id -> BrandInfoDataMapper(
                stationDto
            )
            stationDto.brand.id == BrandId.CULTURE.id -> CultureInfoDataMapper(stationDto)
            else -> DefaultInfoDataMapper(stationDto)
        }

        /**
         * Missing steps become fixed placeholders, so steps "a", null, null with times 10 and 20
         * hash the string "atwo-emptythree-emptystartime:10endTime:20".
         */
        private fun computeId(stepDepthOne: Step?, stepDepthTwo: Step?, stepDepthThree: Step?, startTime: Long, endTime: Long): Int {
            return ((stepDepthOne?.id ?: "one-empty") +
                    (stepDepthTwo?.id ?: "two-empty") +
                    (stepDepthThree?.id ?: "three-empty") +
                    "startime:$startTime" +
                    "endTime:$endTime").hashCode()
        }

        /*
        Build the InfoDataDto, depending on the station type.
         */
        fun build(startTime: Long, endTime: Long,
                  stepDepthOne: Step?, stepDepthTwo: Step?, stepDepthThree: Step?,
                  fallbackTitle: String?,
                  fallbackSubtitle: String?,
                  fallbackImageUrl: String?): InfoDataDto {
            // Empty strings are turned into null here, so the fallback check below sees only null
            // for a missing title or subtitle.
            val title = dataMapper.title(stepDepthOne, stepDepthTwo, stepDepthThree)
                ?.takeIf { it.isNotEmpty() }
            // The subtitle mapper receives the already computed title, so title must be resolved
            // first.
            val subtitle = dataMapper.subtitle(stepDepthOne, stepDepthTwo, stepDepthThree, title)
                ?.takeIf { it.isNotEmpty() }
            val authors = dataMapper.authors(stepDepthOne, stepDepthTwo, stepDepthThree)
            // The label mapper gets only which depths are present, not the steps themselves.
            val nextDisplayLabel = dataMapper.nextDisplayLabel(title, subtitle,
                stepDepthOne!=null, stepDepthTwo!=null, stepDepthThree!=null)
            val id = computeId(stepDepthOne, stepDepthTwo, stepDepthThree, startTime, endTime)
            val dataType = dataMapper.dataType(stepDepthOne, stepDepthTwo, stepDepthThree)
            val showKind = dataMapper.showKind(stepDepthOne, stepDepthTwo, stepDepthThree)
            val description = dataMapper.description(stepDepthOne, stepDepthTwo, stepDepthThree)
            val linkUrls = dataMapper.linkUrls(stepDepthOne, stepDepthTwo, stepDepthThree)
            val imageId = dataMapper.imageId(stepDepthOne, stepDepthTwo, stepDepthThree)
            // The caller's fallback URL is handed to the mapper, which decides whether to use it.
            val imageUrl = dataMapper.imageUrl(stepDepthOne, stepDepthTwo, stepDepthThree, fallbackImageUrl)
            val diffusionId = dataMapper.diffusionId(stepDepthOne, stepDepthTwo, stepDepthThree)
            val diffusionTitle = dataMapper.diffusionTitle(stepDepthOne, stepDepthTwo, stepDepthThree)
            val diffusionDate = dataMapper.diffusionDate(stepDepthOne, stepDepthTwo, stepDepthThree)
            // Passing only the depth-one step gives the diffusion id of the top-level step alone.
            val diffusionStepOneId = dataMapper.diffusionId(stepDepthOne, null, null)
            // A missing depth-one step leaves both depth-one times at 0.
            val diffusionStepOneStartTime = stepDepthOne?.startTime ?: 0L
            val diffusionStepOneEndTime = stepDepthOne?.endTime ?: 0L
            val showId = dataMapper.showId(stepDepthOne, stepDepthTwo, stepDepthThree)
            val trackId = dataMapper.trackId(stepDepthOne, stepDepthTwo, stepDepthThree)
            val showTitle = dataMapper.showTitle(stepDepthOne, stepDepthTwo, stepDepthThree)
            val serieId = dataMapper.serieId(stepDepthOne, stepDepthTwo, stepDepthThree)
            val serieTitle = dataMapper.serieTitle(stepDepthOne, stepDepthTwo, stepDepthThree)
            val showTalvirenCategory = dataMapper.showTalvirenCategory(stepDepthOne, stepDepthTwo, stepDepthThree)

            // Fallback title and subtitle are used together, and only when the mapped title and
            // subtitle are both missing; if either exists, both mapped values are kept.
            return InfoDataDto(
                id = id,
                dataType = dataType,
                showKind = showKind,
                title = if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) fallbackTitle else title,
                subtitle = if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) fallbackSubtitle else subtitle,
                description = description,
                linkUrls = linkUrls,
                authors = authors,
                nextDisplayLabel = nextDisplayLabel,
                imageId = imageId,
                imageUrl = imageUrl,
                startTime = startTime,
                endTime = endTime,
                diffusionId = diffusionId,
                diffusionTitle = diffusionTitle,
                diffusionDate = diffusionDate,
                diffusionStepOneId = diffusionStepOneId,
                diffusionStepOneStartTime = diffusionStepOneStartTime,
                diffusionStepOneEndTime = diffusionStepOneEndTime,
                showId = showId,
                trackId = trackId,
                showTitle = showTitle,
                serieId = serieId,
                serieTitle = serieTitle,
                showTalvirenCategory = showTalvirenCategory,
            )
        }
    }
}
