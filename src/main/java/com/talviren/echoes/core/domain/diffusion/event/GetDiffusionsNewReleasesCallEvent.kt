/*
 * Requests new-release diffusions from an Int offset on behalf of a caller uid.
 */
package com.talviren.echoes.core.domain.diffusion.event

class GetDiffusionsNewReleasesCallEvent(
    val callerUid: Int,
    val offset: Int
)
