/*
 * Carries a request to fetch one diffusion by id, tagged with the caller's uid.
 */
package com.talviren.echoes.core.domain.diffusion.event

class GetDiffusionCallEvent(val callerUid: Int, val diffusionId: String)
