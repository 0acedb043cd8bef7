package com.talviren.radio.talviren.android.screen.common.data.dto

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto

/**
 * An item that provides values for a progress circle.
 */
data class ProgressCircleScreenDto(
    val id: String,
    val refStation: RefStation?,
    var diffusionHistoryDto: DiffusionHistoryDto?,
    var mediaType: ProgressCircleMediaType = ProgressCircleMediaType.AOD
)
