/*
 * Builds one Amplitude event per player event, in a fixed order: the name, the expand property for
 * expand events, the three station keys, the optional podcast keys and the podcast type. It ends
 * with the screen for favourite events, or with the use case's own properties for every other
 * event.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent
import com.talviren.domain.utils.extension.valueOr

/**
 * Fills one Amplitude event from a player event; a single instance is passed where an
 * AmplitudeBuilder block is expected.
 */
internal class PlayerEventAmplitudeBlock(
    private val event: TrackPlayerEventsUseCase.PlayerEvent,
    private val useCase: TrackPlayerEventsUseCase,
) : (AmplitudeBuilder) -> Unit {
    /**
     * Amplitude calls this as the builder block; it only delegates to sendAmplitude.
     */
    override fun invoke(amplitude: AmplitudeBuilder) {
        sendAmplitude(amplitude)
    }

    /**
     * Not private, so the same filling can also run on a builder passed in directly.
     */
    fun sendAmplitude(amplitude: AmplitudeBuilder) {
        amplitude.sendEvent {
            setName(event.name)
            // Only expand events get the extra expand property, added before the common ones.
            if (event is PlayerEvent.ExpandEvent) addProperty(ExpandEventBlock(event))
            // These three keys are added whatever their values are, null included.
            addProperty {
                setKey("chaine")
                setValue(event.properties.channel)
            }
            addProperty {
                setKey("station")
                setValue(event.properties.station)
            }
            addProperty {
                setKey("type_station")
                setValue(event.properties.stationType)
            }
            // Podcast and child podcast are sent only when present; the other keys are always
            // sent.
            event.properties.podcast?.let {
                addProperty {
                    setKey("podcast")
                    setValue(it)
                }
            }
            event.properties.childPodcast?.let {
                addProperty {
                    setKey("podcast_enfant")
                    setValue(it)
                }
            }
            addProperty {
                setKey("type_podcast")
                // AntenneDefault supplies the value used for an unset podcast type.
                setValue(event.properties.podcastType.valueOr(AntenneDefault))
            }
            // Favorite events carry their suffix as the screen; all others are handed to the use
            // case with this same event builder.
            if (event is PlayerEvent.FavoriteEvent) {
                addProperty {
                    setKey("ecran")
                    setValue(event.suffix)
                }
            } else {
                // Here this is the event builder still open inside sendEvent, so the use case's
                // properties join this same event after type_podcast.
                useCase.trackNotFavoriteEvent(this, event)
            }
        }
    }
}
