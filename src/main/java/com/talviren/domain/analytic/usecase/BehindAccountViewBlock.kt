/*
 * Sends one Amplitude event with no properties, named by the LibraryScreenView's label, as a block
 * applied to an AmplitudeBuilder.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic

internal class BehindAccountViewBlock(
    private val label: LibraryAnalytic.LibraryScreenView
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendEvent { name(label.label) }
    }
}
