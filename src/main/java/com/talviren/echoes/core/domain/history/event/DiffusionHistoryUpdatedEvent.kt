/*
 * Event whose payload is one diffusion's updated listening history.
 */
package com.talviren.echoes.core.domain.history.event

import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto

class DiffusionHistoryUpdatedEvent(
    val diffusionHistory: DiffusionHistoryDto
)
