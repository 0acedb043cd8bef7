package com.talviren.radio.talviren.android.screen.common.data.dto

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto

/**
 * Any screen items that represent a diffusion, i.e. a live or AOD podcast.
 */
interface DiffusionScreenDto {

    /**
     * Identifies the diffusion this item stands for; refStation may be null, so callers must
     * handle a missing station.
     */
    val diffusionId: String
    val refStation: RefStation?

    var diffusionHistoryDto: DiffusionHistoryDto?

}
