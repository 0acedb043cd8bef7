package com.talviren.echoes.core.domain.search.event

import com.talviren.echoes.core.domain.search.model.DiffusionSearchResultDto
import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto

import java.util.UUID

/**
 * Event carrying the results of a successful search
 *
 * @property requestUuid uuid of the request
 * @property searchKey key used for the search
 * @property shows result of the search, list of show
 * @property diffusions result of the search, list of diffusion
 */
class GetSearchResultsSucceedEvent(
    val requestUuid: UUID,
    val searchKey: String,
    val shows: List<ShowSearchResultDto>,
    val diffusions: List<DiffusionSearchResultDto>,
)
