package com.talviren.domain.analytic.usecase.diffusion

import amplitude.AmplitudePropertyBuilder

/**
 * Adds the "podcast_enfant" property, set to the given string as it stands.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x8x1(private val podcastChild: String) :
    (AmplitudePropertyBuilder) -> Unit {

    override fun invoke(addProperty: AmplitudePropertyBuilder) {
        addProperty.key = "podcast_enfant"
        addProperty.value = podcastChild
    }
}
