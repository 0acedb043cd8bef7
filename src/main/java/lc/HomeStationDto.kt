package lc

import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.station.Station
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * A station as a radio card or web radio item shows it: what it airs ([label], [subLabel], the
 * show or the track) and the programme's start (epoch seconds) and duration (seconds), zero when
 * unknown.
 */
data class HomeStationDto(
    val station: Station,
    val dataType: DataType?,
    val diffusionId: String?,
    val trackId: String?,
    val label: String?,
    val subLabel: String?,
    val showKind: String?,
    val showTitle: String?,
    val serieTitle: String?,
    val localeLabel: String?,
    val stationLabel: String?,
    val stationImageUrl: String?,
    val trackImageUrl: String?,
    val startTime: Long,
    val duration: Long,
)

/** The older app's reference of this station, which the progress buttons match the player against. */
fun Station.toRefStation(): RefStation? = RefStation.values().firstOrNull { it.cruiserStation.id == id }
