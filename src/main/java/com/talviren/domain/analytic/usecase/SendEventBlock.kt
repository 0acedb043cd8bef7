/*
 * Fills one Amplitude event for a diffusion click: it sets the event name from the analytic, then
 * adds property blocks in a fixed order, some built from the station and use case and the rest
 * from the analytic's data. Optional data fields decide which of the later blocks are added, so an
 * absent value produces no property rather than an empty one.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.station.Station
import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder

class SendEventBlock(
    private val analytic: DiffusionClickAnalytic,
    private val useCase: TrackDiffusionClickUseCase,
    private val station: Station
) : (AnalyticEventBuilder) -> Unit {
    override fun invoke(sendEvent: AnalyticEventBuilder) {
        addEventProperties(sendEvent)
    }

    private fun addEventProperties(sendEvent: AnalyticEventBuilder) {
        // with(analytic) lets eventName and data resolve to the analytic's own members.
        with(analytic) {
            sendEvent.eventName(eventName)
            sendEvent.addProperty(PropertyBlock1(station))
            sendEvent.addProperty(PropertyBlock2(station))
            sendEvent.addProperty(PropertyBlock3(useCase, station))
            sendEvent.addProperty(PropertyBlock4(analytic))
            sendEvent.addProperty(PropertyBlock5(analytic))
            sendEvent.addProperty(PodcastPropertyBlock(analytic))
            data.childPodcastName?.let {
                sendEvent.addProperty(ChildPodcastPropertyBlock(it))
            }
            data.diffusionId?.let {
                sendEvent.addProperty(DiffusionPropertyBlock(it))
            }
            // When format returns null for the diffusion date, the date property is left out.
            useCase.dateTrackingFormatter.format(data.diffusionDate)?.let {
                sendEvent.addProperty(DiffusionDatePropertyBlock(it))
            }
            sendEvent.addProperty(PropertyBlock10(analytic))
            // Only handed to the timestamp block when a timestamp is present
            data.timestamp?.ifNotNull(EventBlock11(sendEvent))
            // Position is only checked for presence; PropertyBlock12 receives the whole analytic,
            // not the unwrapped value.
            data.position?.let {
                sendEvent.addProperty(PropertyBlock12(analytic))
            }
        }
    }
}
