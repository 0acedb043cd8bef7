/*
 * Turns player interactions (expand, play, skips, seeks, speed changes, favorite changes) into
 * analytics events and sends them through AnalyticManager. Callers build a PlayerEvent subtype
 * that carries a PlayerEventProperties snapshot and pass it to track. track builds one analytic
 * that always holds an Amplitude event and, for AOD seek, forward and backward, also a Kirby AOD
 * block. The Amplitude event gets the shared media, station and diffusion properties first, then
 * AOD-only episode and series properties, then extras picked by event type, and last the user
 * UUID. File-level helpers build each property as a PropertyBuilder lambda or block.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.account.RfAccountManager
import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Backward
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Expand
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.FavoriteEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Forward
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Next
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Play
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Previous
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.ReturnToLive
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.SeekTo
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Speed
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerMediaType.AOD
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orElse
import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import javax.inject.Inject
import com.talviren.analytics.kirby.dsl.kirby

/**
 * Stateless apart from its three injected collaborators, so one instance can track any number of
 * events; rfAccountManager supplies the user UUID on every Amplitude event, and the instance
 * itself is handed to KirbyMediaBlock.
 */
class TrackPlayerEventsUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    internal val rfAccountManager: RfAccountManager,
    private val dateTrackingFormatter: DateTrackingFormatter
) {

    /**
     * Each subtype fixes the Amplitude event name; the payload comes from the overridden
     * properties, which every branch in trackAmplitude reads.
     */
    sealed class PlayerEvent(
        open val name: String,
        private val eventProperties: PlayerEventProperties
    ) {
        /**
         * Declared abstract so each data class exposes its constructor value here, letting shared
         * code read event.properties without knowing the subtype.
         */
        abstract val properties: PlayerEventProperties

        data class Expand(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:ecran_player_agrandi",
            properties
        )

        data class Play(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_play",
            properties
        )

        data class Next(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_suivant",
            properties
        )

        data class Previous(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_precedent",
            properties
        )

        data class SeekTo(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_deplacement_curseur",
            properties
        )

        data class Backward(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_recul",
            properties
        )

        data class Forward(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_avance",
            properties
        )

        data class ReturnToLive(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_retour_au_direct",
            properties
        )

        data class Speed(override val properties: PlayerEventProperties) : PlayerEvent(
            name = "a:player_vitesse_lecture",
            properties
        )

        /**
         * A nested sealed family, so `is FavoriteEvent` in trackAmplitude's when covers both Add
         * and Remove, and that when needs no else branch.
         */
        sealed class FavoriteEvent(
            override val name: String,
            private val favoriteProperties: PlayerEventProperties,
            val suffix: String = "player_agrandi"
        ) : PlayerEvent(name, favoriteProperties) {
            data class Add(override val properties: PlayerEventProperties) : FavoriteEvent(
                name = "a:favoris_ajout",
                properties
            )

            data class Remove(override val properties: PlayerEventProperties) : FavoriteEvent(
                name = "a:favoris_retrait",
                properties
            )
        }
    }

    /**
     * One snapshot of player and content state per event. The position fields are whole seconds.
     * seekFrom and seekTo are read only for SeekTo. currentPlayerPositionInSec feeds
     * position_curseur and position_reprise. mediaType decides which extra properties are
     * attached.
     */
    data class PlayerEventProperties(
        val mediaType: PlayerMediaType,
        val brand: String,
        val station: String,
        val stationId: Int? = null,
        val stationType: String,
        val showId: String? = null,
        val showTitle: String?,
        val showKind: String?,
        val serieTitle: String?,
        val diffusionId: String? = null,
        val diffusionTitle: String?,
        val diffusionDurationSec: Long?,
        val diffusionStartTime: Long?,
        val playbackSpeed: Float?,
        val seekFromPositionInSec: Int? = null,
        val currentPlayerPositionInSec: Int? = null,
        val seekToPositionInSec: Int? = null,
        val isDownloaded: Boolean
    )

    /**
     * value is the string sent under type_media, for example AOD gives "aod".
     */
    enum class PlayerMediaType(val value: String) {
        LIVE("live"), AOD("aod"), TIMESHIFT("timeshift")
    }

    /**
     * Both trackers write into the same builder inside one analytic block, so an AOD skip goes out
     * as a single dispatch that carries the Amplitude and Kirby payloads together.
     */
    fun track(event: PlayerEvent) {
        analyticManager.dispatch(
            analytic {
                trackAmplitude(this, event)
                // KIRBY is used to handle only AOD skip events, others use AMPLITUDE only
                if (event.isAodSkipEvent()) {
                    trackKirby(this, event)
                }
            }
        )
    }

    /**
     * True only for AOD media and only for SeekTo, Forward or Backward; for example, a LIVE
     * Forward or an AOD Play returns false and gets Amplitude alone.
     */
    private fun PlayerEvent.isAodSkipEvent(): Boolean =
        properties.mediaType == AOD && (this is SeekTo || this is Forward || this is Backward)

    // region ------------------------------------------------------------------------ AMPLITUDE
    private fun trackAmplitude(analyticBuilder: AnalyticBuilder, event: PlayerEvent) {
        analyticBuilder.amplitude {
            event(event.name) { // Add event then add property by type

                addProperty {
                    name("type_media")
                    value(event.properties.mediaType.value)
                }
                addStationProperty(event)

                addProperty(diffusionIdProperty(event.properties))
                addProperty(diffusionTitleProperty(event.properties))
                addProperty(diffusionKindProperty(event.properties))

                // For AOD media id_episode repeats the diffusionId and episode repeats the
                // diffusionTitle, alongside the id_diffusion and diffusion keys added just above.
                if (event.properties.mediaType == AOD) {
                    addProperty(episodeIdProperty(event.properties))
                    addProperty(episodeTitleProperty(event.properties))
                    addProperty(seriesIdProperty(event.properties))
                    addProperty(seriesTitleProperty(event.properties))
                    addProperty(diffusionTimelineProperty(event.properties))
                    addProperty(diffusionDurationProperty(event.properties))
                    addProperty(downloadedProperty(event.properties))
                }

                // Adds the per-event extras after the shared properties. The when is exhaustive
                // over the sealed hierarchy, so a new PlayerEvent subtype will not compile until
                // it gets a branch here.
                when (event) {
                    is Expand -> {
                        // no-op
                    }

                    is Play -> {
                        if (event.properties.mediaType == AOD) {
                            // The resume position is added only when known; a null position sends
                            // no position_reprise key at all.
                            event.properties.currentPlayerPositionInSec?.let {
                                addProperty(resumeTimelinePositionProperty(it))
                            }
                        }
                    }

                    is Next -> {
                        // no-op
                    }

                    is Previous -> {
                        // no-op
                    }

                    is SeekTo -> {

                        val seekToPositionInSec = event.properties.seekToPositionInSec
                        // A missing target skips both the target key and the direction, because
                        // the direction needs the target.
                        if (seekToPositionInSec != null) {
                            addProperty(seekToPositionInSecProperty(seekToPositionInSec))
                            // track direction only if we know where we were and where we moved (ie. only if seekFrom is
                            // known)
                            val seekFromPositionInSec =
                                event.properties.seekFromPositionInSec
                            seekFromPositionInSec?.let {
                                // Example: seekFrom 120 and seekTo 45 gives sens_deplacement
                                // "recul".
                                addProperty(SeekDirectionProperty(it, seekToPositionInSec))
                            }
                        }

                        // This check runs whether or not a target was known, so an AOD seek with
                        // no target can still report position_reprise.
                        if (event.properties.mediaType == AOD) {
                            event.properties.currentPlayerPositionInSec?.let {
                                addProperty(resumeTimelinePositionProperty(it))
                            }
                        }
                    }

                    is Backward -> {
                        if (event.properties.mediaType == AOD) {
                            event.properties.currentPlayerPositionInSec?.let {
                                addProperty(resumeTimelinePositionProperty(it))
                            }
                        } else {
                            // Live and timeshift skips get the title, and for Speed also the
                            // playback rate, instead of a resume position.
                            trackNotFavoriteEvent(this, event)
                        }
                    }

                    is Forward -> {
                        if (event.properties.mediaType == AOD) {
                            event.properties.currentPlayerPositionInSec?.let {
                                addProperty(resumeTimelinePositionProperty(it))
                            }
                        } else {
                            trackNotFavoriteEvent(this, event)
                        }
                    }

                    is ReturnToLive -> {
                        // no-op
                    }

                    is Speed -> {
                        // Runs for every media type; the AOD-only duration and start date are
                        // added inside trackNotFavoriteEvent itself.
                        trackNotFavoriteEvent(this, event)
                    }

                    is FavoriteEvent -> {
                        if (event.properties.mediaType == AOD) {
                            addProperty(diffusionTimelineProperty(event.properties))
                            addProperty(diffusionDurationProperty(event.properties))
                        }
                    }
                }

                // Identity
                identify { setUserId(rfAccountManager.getUserUuid()) }
            }
        }
    }

    /**
     * Adds properties to the event builder passed in: the title when present, then the AOD
     * duration and start date, then the speed for Speed events. Each value is added only when
     * non-null, so a missing field leaves its key out.
     */
    private fun trackNotFavoriteEvent(analyticEventBuilder: AnalyticEventBuilder, event: PlayerEvent) {
        event.properties.diffusionTitle?.let {
            // Uses the String overload, which returns a DiffusionBlock instead of the key/value
            // lambda that the properties overload produces.
            analyticEventBuilder.addProperty(diffusionTitleProperty(it))
        }
        if (event.properties.mediaType == AOD) {
            event.properties.diffusionDurationSec?.ifNotNull {
                analyticEventBuilder.addProperty(diffusionDurationProperty(it))
            }
            // The formatter takes the nullable start time; the date property is added only when it
            // returns a non-null string.
            dateTrackingFormatter.format(event.properties.diffusionStartTime)?.let {
                analyticEventBuilder.addProperty(diffusionStartTimeProperty(it))
            }

        }
        // Only Speed reaches the rate here, even though Backward and Forward share this method.
        if (event is Speed) {
            event.properties.playbackSpeed?.let {
                // The let guard keeps a null rate from being sent as the text "xnull".
                analyticEventBuilder.addProperty(playbackSpeedProperty(event.properties))
            }
        }
    }
    // endregion

    // region -------------------------------------------------------------------------- KIRBY
    private fun trackKirby(analyticBuilder: AnalyticBuilder, event: PlayerEvent) {
        analyticBuilder.kirby {
            // Passes both the use case and the event, so the Kirby block gets the event properties
            // and the collaborators of this instance.
            sendAod(KirbyMediaBlock(this@TrackPlayerEventsUseCase, event))
        }
    }
    // endregion
}

// region ------------------------------------------------------------ AMPLITUDE PROPERTIES
// Keys follow the other player trackers (AmplitudePlayerStateTracker): chaine, station,
// type_station, diffusion, podcast_enfant, type_podcast, duree_diffusion, date_diffusion,
// contenu_telecharge, position_curseur, vitesse_lecture.

private fun AnalyticEventBuilder.addStationProperty(event: TrackPlayerEventsUseCase.PlayerEvent) {
    // These three keys take brand, station and stationType, which are non-null in
    // PlayerEventProperties, so they are always present.
    addProperty {
        key("chaine")
        value(event.properties.brand)
    }
    addProperty {
        key("station")
        value(event.properties.station)
    }
    addProperty {
        key("type_station")
        value(event.properties.stationType)
    }
}

/**
 * Returns a deferred PropertyBuilder setup; nothing is written until the builder's addProperty
 * runs it. A null propertyValue is passed to value unchanged.
 */
private fun property(propertyKey: String, propertyValue: Any?): PropertyBuilder.() -> Unit = {
    key(propertyKey)
    value(propertyValue)
}

private fun diffusionIdProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("id_diffusion", properties.diffusionId)

private fun diffusionTitleProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("diffusion", properties.diffusionTitle)

private fun diffusionTitleProperty(diffusionTitle: String) = DiffusionBlock(diffusionTitle)

/**
 * The "antenne" fallback given to orElse is the value tied to a missing showKind.
 */
private fun diffusionKindProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("type_podcast", properties.showKind.orElse { "antenne" })

private fun episodeIdProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("id_episode", properties.diffusionId)

private fun episodeTitleProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("episode", properties.diffusionTitle)

private fun seriesIdProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("id_podcast", properties.showId)

private fun seriesTitleProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("podcast_enfant", properties.serieTitle)

/**
 * Converts to a string so the position is sent as text, for example 312 becomes "312"; a null
 * position stays null.
 */
private fun diffusionTimelineProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("position_curseur", properties.currentPlayerPositionInSec?.toString())

private fun diffusionDurationProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("duree_diffusion", properties.diffusionDurationSec?.toString())

/**
 * Overload for callers that have already unwrapped the duration, as trackNotFavoriteEvent does.
 */
private fun diffusionDurationProperty(durationSec: Long) = property("duree_diffusion", durationSec.toString())

/**
 * Maps the flag to "oui" or "non".
 */
private fun downloadedProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("contenu_telecharge", if (properties.isDownloaded) "oui" else "non")

/**
 * Used by Play, SeekTo, Backward and Forward on AOD media, each time with
 * currentPlayerPositionInSec.
 */
private fun resumeTimelinePositionProperty(positionInSec: Int) = property("position_reprise", positionInSec.toString())

/**
 * Receives the non-null seekToPositionInSec from the SeekTo branch.
 */
private fun seekToPositionInSecProperty(positionInSec: Int) = property("position_cible", positionInSec.toString())

/**
 * Receives the string produced by DateTrackingFormatter, not a raw timestamp.
 */
private fun diffusionStartTimeProperty(date: String) = DateDiffusionBlock(date)

private fun playbackSpeedProperty(properties: TrackPlayerEventsUseCase.PlayerEventProperties) =
    property("vitesse_lecture", "x${properties.playbackSpeed}")

/**
 * Forward when the target is after the start position, else backward, named like the
 * a:player_avance / a:player_recul events.
 */
private class SeekDirectionProperty(
    private val seekFromPositionInSec: Int,
    private val seekToPositionInSec: Int,
) : (PropertyBuilder) -> Unit {
    // Implements the same function type that property returns, so addProperty accepts it like any
    // helper lambda.
    override fun invoke(property: PropertyBuilder) = with(property) {
        key("sens_deplacement")
        // The comparison is >=, so seeking to the same second, for example 60 to 60, gives
        // "avance".
        value(if (seekToPositionInSec >= seekFromPositionInSec) "avance" else "recul")
    }
}
// endregion
