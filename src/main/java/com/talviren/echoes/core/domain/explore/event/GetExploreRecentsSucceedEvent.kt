package com.talviren.echoes.core.domain.explore.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * Event to be posted as a result from [GetExploreRecentsCallEvent] when it's successful.
 *
 * @param[diffusions] List of diffusions in the result.
 */
data class GetExploreRecentsSucceedEvent(val diffusions: List<DiffusionDto>)
