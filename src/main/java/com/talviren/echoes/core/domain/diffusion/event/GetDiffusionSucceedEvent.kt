/*
 * Reports a successful single-diffusion fetch, echoing caller uid and id. The DownloadPodcastDto
 * is nullable, so consumers must handle its absence alongside the DiffusionDto.
 */
package com.talviren.echoes.core.domain.diffusion.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto

class GetDiffusionSucceedEvent(
    val callerUid: Int,
    val diffusionId: String,
    val diffusion: DiffusionDto,
    val downloadPodcastDto: DownloadPodcastDto?
)
