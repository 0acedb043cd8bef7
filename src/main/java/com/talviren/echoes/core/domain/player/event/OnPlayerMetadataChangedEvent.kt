package com.talviren.echoes.core.domain.player.event

import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto

/**
 * This event contains the new metadata [PlayerMetadataDto] to be updated.
 */
class OnPlayerMetadataChangedEvent(val metadata: PlayerMetadataDto)
