package sm

import com.talviren.domain.station.Station

/**
 * The play button's progress circle of a search result's diffusion: its [duration] and listened
 * [position], and whether it is on air, still to come, played or finished.
 */
data class AodProgressCircleUiModel(
    val diffusionId: String,
    val station: Station,
    val duration: Long,
    val position: Long,
    val isOnAir: Boolean,
    val isInFuture: Boolean,
    val isPlayed: Boolean,
    val isFinished: Boolean,
)
