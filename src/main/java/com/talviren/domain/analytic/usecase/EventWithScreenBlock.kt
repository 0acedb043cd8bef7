/*
 * Sends an Amplitude event named by any LibraryAnalytic's label, with a fixed screen property for
 * the library home; unlike BehindAccountLoginBlock, it adds no selection property.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic

internal class EventWithScreenBlock(
    private val label: LibraryAnalytic
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendEvent {
            name(label.label)
            addProperty {
                key("ecran")
                value("ecran_home_bibliotheque")
            }
        }
    }
}
