/*
 * Adds a vitesse_lecture property that holds the event's playback speed with an "x" prefix.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class SpeedBlock(private val event: TrackPlayerEventsUseCase.PlayerEvent) :
    (PropertyBuilder) -> Unit {

    override fun invoke(property: PropertyBuilder) = with(property) {
        key("vitesse_lecture")
        // For example, a speed of 1.5 gives the value "x1.5".
        value("x${event.properties.playbackSpeed}")
    }
}
