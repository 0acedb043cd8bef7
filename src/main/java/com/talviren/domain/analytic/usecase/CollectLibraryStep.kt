/*
 * Reads the current library step once and reports it, except Step.One, as
 * LibraryBehindAccountStep.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import com.talviren.domain.library.usecase.Step

internal suspend fun TrackUserPropertiesUseCase.collectLibraryStep() {
    // A single read, not a flow, so each call tracks at most one value.
    val currentStep = getLibraryStepUseCase()
    // The first step is not reported
    if (currentStep != Step.One) {
        trackUserProperty(UserProperty.LibraryBehindAccountStep(currentStep))
    }
}
