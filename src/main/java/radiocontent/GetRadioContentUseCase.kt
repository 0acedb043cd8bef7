/*
 * Maps the observed station list into the radio screen's brand cards and rebuilds the whole
 * content on every emission.
 */
package radiocontent

import com.talviren.domain.station.Station
import com.talviren.domain.station.repository.StationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import lc.HomeBrandDto
import lc.HomeStationDto

/**
 * The radio screen's content: every brand of the stored stations, with its main station as the
 * card's live station and its web radios as the list under it, again whenever the stations
 * change. What each station airs (programme, track, image) is not known here, so a station shows
 * its own title and baseline.
 */
class GetRadioContentUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    data class RadioContent(val homeBrands: List<HomeBrandDto>)

    fun execute(): Flow<RadioContent> = stationRepository.observeAll().map { stations ->
        val stationsById = stations.associateBy { it.id }
        /**
         * Brands keep the order in which their first station appears and are deduplicated by id.
         * For example, stations A and B of brand X and then C of brand Y give cards X and Y. Ids
         * that match no stored station drop out: live becomes null, and missing web radios are
         * skipped.
         */
        RadioContent(
            stations.map { it.brand }.distinctBy { it.id }.map { brand ->
                HomeBrandDto(
                    brandDto = brand,
                    backgroundColor = brand.primaryDarkColorInt,
                    live = brand.mainStationId?.let { stationsById[it] }?.toHomeStation(),
                    diffusions = brand.webRadioIds.mapNotNull { stationsById[it]?.toHomeStation() },
                )
            },
        )
    }

    /**
     * Fills the label, sub-label and station label from the station itself, and sets every
     * programme field to null or zero.
     */
    private fun Station.toHomeStation() = HomeStationDto(
        station = this,
        dataType = null,
        diffusionId = null,
        trackId = null,
        label = title,
        subLabel = baseline,
        showKind = null,
        showTitle = null,
        serieTitle = null,
        localeLabel = null,
        stationLabel = shortTitle,
        stationImageUrl = null,
        trackImageUrl = null,
        startTime = 0L,
        duration = 0L,
    )
}
