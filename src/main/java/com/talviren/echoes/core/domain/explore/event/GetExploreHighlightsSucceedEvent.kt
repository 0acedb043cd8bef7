package com.talviren.echoes.core.domain.explore.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * Event to be posted as a result from [GetExploreHighlightsCallEvent] when it's successful.
 *
 * @param[diffusions] List of diffusions in the result.
 */
data class GetExploreHighlightsSucceedEvent(val diffusions: List<DiffusionDto>)
