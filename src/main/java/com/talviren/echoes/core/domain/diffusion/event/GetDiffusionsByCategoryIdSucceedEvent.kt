/*
 * Carries the DiffusionDto list returned for a category fetch, tagged with the caller uid.
 */
package com.talviren.echoes.core.domain.diffusion.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

class GetDiffusionsByCategoryIdSucceedEvent(
    val callerUid: Int,
    val diffusions: List<DiffusionDto>
)
