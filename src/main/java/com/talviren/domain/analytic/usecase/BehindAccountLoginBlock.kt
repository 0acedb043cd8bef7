/*
 * Builds the Amplitude event for a click in the library sign-up modal. The event name and the
 * "selection" property both come from the LoginModalClick passed in, while the screen property is
 * fixed.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic

internal class BehindAccountLoginBlock(
    private val label: LibraryAnalytic.LoginModalClick,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendEvent {
            name(label.label)
            addProperty {
                key("ecran")
                value("ecran_bibliotheque_modale_inscription")
            }
            addProperty {
                key("selection")
                value(label.eventName)
            }
        }
    }
}
