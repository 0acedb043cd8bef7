package progress

import com.talviren.domain.station.Station

/**
 * The play button's progress circle of an on-demand diffusion: its length ([timestamp], seconds),
 * where listening stopped ([startTime]) and whether it is playable, special, started or finished.
 */
data class AodProgressCircleUiModel(
    val diffusionId: String,
    val station: Station,
    val timestamp: Long?,
    val startTime: Long,
    val isPlayable: Boolean,
    val isSpecialDiffusion: Boolean,
    val isActivated: Boolean,
    val isFinished: Boolean,
)
