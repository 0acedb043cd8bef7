/*
 * Pairs a DiffusionDto with an image path string to start a download.
 */
package com.talviren.echoes.core.domain.download.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

class StartDownloadCallEvent(
    val diffusionDto: DiffusionDto,
    val imagePath: String
)
