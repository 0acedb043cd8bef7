package com.talviren.domain.analytic.usecase.diffusion

import amplitude.AmplitudePropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic

internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x5(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (AmplitudePropertyBuilder) -> Unit {

    /**
     * Throws ClassCastException for anything but a ViewScreen; the value is the diffusion title,
     * not the show title.
     */
    override fun invoke(addProperty: AmplitudePropertyBuilder) {
        addProperty.key = "diffusion"
        addProperty.value = (diffusionAnalytic as DiffusionAnalytic.ViewScreen).title
    }
}
