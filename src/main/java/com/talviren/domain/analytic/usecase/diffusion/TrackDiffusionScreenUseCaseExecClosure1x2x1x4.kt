package com.talviren.domain.analytic.usecase.diffusion

import amplitude.AmplitudePropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic

internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x4(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (AmplitudePropertyBuilder) -> Unit {

    /**
     * The cast throws ClassCastException unless given a ViewScreen, so this only belongs in the
     * view branch.
     */
    override fun invoke(addProperty: AmplitudePropertyBuilder) {
        addProperty.key = "podcast"
        addProperty.value = (diffusionAnalytic as DiffusionAnalytic.ViewScreen).showTitle
    }
}
