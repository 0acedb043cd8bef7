package com.talviren.domain.analytic.usecase.diffusion

import atinternet.AtInternetBuilder
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
internal class TrackDiffusionScreenUseCaseExecClosure2x2(
    private val diffusion: DiffusionDto
) : (AtInternetBuilder) -> Unit {
    override fun invoke(atinternet: AtInternetBuilder) {
        atinternet.sendAtInternetEvent()
    }

    /**
     * AT Internet share action; it always uses the "[gestures]" section and the "diffusion"
     * chapter, whatever analytic triggered it.
     */
    private fun AtInternetBuilder.sendAtInternetEvent() {
        sendUserAction {
            section("[gestures]")
            chapter("diffusion")
            action("partage")
            channel(diffusion.station.channel.id)
            program(diffusion.programTitle)
            title(diffusion.title)
        }
    }
}
