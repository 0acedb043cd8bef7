/*
 * Reports a failed single-diffusion fetch with the caller uid, id and DomainException.
 */
package com.talviren.echoes.core.domain.diffusion.event

import com.talviren.echoes.core.domain.exception.DomainException

class GetDiffusionFailedEvent(
    val callerUid: Int,
    val diffusionId: String,
    val exception: DomainException
)
