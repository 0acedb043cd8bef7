/*
 * Turns a click on a diffusion into one analytics event. trackClick looks up the clicked station
 * by id and, when one is found, builds an Amplitude event with the analytic DSL and hands it to
 * AnalyticManager. The event name and screen come from whichever DiffusionClickAnalytic subtype
 * the caller builds. The brand, title and mapped type come from the station that was looked up.
 * The action, show kind, duration and position come from the shared data payload.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository

/**
 * Dependencies are injected. The station repository resolves the id carried in the payload, and
 * the mapper converts the station's type into the value sent as type_station.
 */
class TrackDiffusionClickUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val dateTrackingFormatter: DateTrackingFormatter,
) {
    /**
     * Runs on the caller's thread and returns nothing. The caller cannot tell whether an event was
     * sent or skipped because the station lookup returned null.
     */
    fun trackClick(diffusionClickAnalytic: DiffusionClickAnalytic) {
        // Nothing is tracked when the station is unknown
        stationRepository.getById(diffusionClickAnalytic.data.stationId)
            ?.let { station ->
                analyticManager.dispatch(
                    analytic {
                        amplitude {
                            sendEvent {
                                eventName(diffusionClickAnalytic.eventName)
                                // Each addProperty block pairs one key with one value. Blocks are
                                // added in source order, so a new property goes in as one more
                                // block here.
                                addProperty {
                                    key("chaine")
                                    value(station.brand.title)
                                }
                                addProperty {
                                    key("station")
                                    value(station.title)
                                }
                                addProperty {
                                    key("type_station")
                                    // The station type is sent through the mapper rather than raw,
                                    // so changes to the type enum must be reflected in
                                    // StationTypeTrackingMapper.
                                    value(stationTypeTrackingMapper.map(station.type))
                                }
                                addProperty {
                                    key("type_clic")
                                    // The Action's label is sent, not its name. For example,
                                    // DELETE is sent as "supprimer" and CLICK as "titre".
                                    value(diffusionClickAnalytic.data.action.label)
                                }
                                addProperty {
                                    key("ecran")
                                    // The screen is fixed by the subtype. Passing a Show sends
                                    // "page_podcast", and passing a Bookmarks sends "bookmark".
                                    value(diffusionClickAnalytic.screen)
                                }
                                addProperty {
                                    key("type_podcast")
                                    value(diffusionClickAnalytic.data.showKind.orDefault { "antenne" })
                                }
                                // The duration is added only when it is known. Converting
                                // milliseconds to a Duration and back gives the same
                                // whole-millisecond count, so 90000 is sent as "90000".
                                diffusionClickAnalytic.data.diffusionDurationInMillis?.let { durationMillis ->
                                    addProperty {
                                        key("duree_diffusion")
                                        value(
                                            durationMillis.toDuration(DurationUnit.MILLISECONDS)
                                                .inWholeMilliseconds.toString(),
                                        )
                                    }
                                }
                                addProperty {
                                    key("position_clic")
                                    // The position is sent as text through toString, so 3 is sent
                                    // as "3".
                                    value(diffusionClickAnalytic.data.diffusionPosition.toString())
                                }
                            }
                        }
                    },
                )
            }
    }

    /**
     * Model for Analytics Data about diffusion click
     */
    sealed class DiffusionClickAnalytic(val eventName: String, val screen: String) {

        /**
         * Each constant's label is the exact string sent as type_clic, so renaming a constant
         * leaves the tracked value unchanged, while editing a label changes it.
         */
        enum class Action(val label: String) {
            CLICK("titre"),
            PLAY_PAUSE("play_pause"),
            PLAY_STOP("play_stop"),
            MOVE("deplacer"),
            DELETE("supprimer"),
        }

        /**
         * Every subtype carries the same payload. diffusionPosition defaults to null, so callers
         * may leave it out.
         */
        data class DiffusionClickAnalyticData(
            val action: Action,
            val stationId: String,
            val diffusionTitle: String?,
            val diffusionDurationInMillis: Long?,
            val diffusionDate: Long?,
            val podcastTitle: String,
            val childPodcastTitle: String?,
            val diffusionPosition: Int? = null,
            val showKind: String?,
        )

        /**
         * Declared abstract so that trackClick can read the payload the same way whatever subtype
         * it receives. Each subtype supplies it as a constructor property.
         */
        abstract val data: DiffusionClickAnalyticData

        /**
         * Sent with the screen "fiche_diffusion".
         */
        data class Episode(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "fiche_diffusion",
        )

        data class Show(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "page_podcast",
        )

        /**
         * The only subtype whose event name varies. With isLive true the event is "a:direct_clic",
         * and with false it is "a:diffusion_clic". The screen is "grille_des_programmes" either
         * way.
         */
        data class Schedule(override val data: DiffusionClickAnalyticData, val isLive: Boolean) : DiffusionClickAnalytic(
            eventName = if (isLive) "a:direct_clic" else "a:diffusion_clic",
            screen = "grille_des_programmes",
        )

        data class NewReleases(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "nouveaux_episodes",
        )

        /**
         * Sent with the screen "player_agrandi".
         */
        data class DiffusionPlayer(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "player_agrandi",
        )

        data class Bookmarks(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "bookmark",
        )

        data class ListeningHistory(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "reprendre_lecture",
        )

        data class Playlist(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "playlist",
        )

        /**
         * Sent with the screen "telechargements".
         */
        data class DownloadPodcasts(override val data: DiffusionClickAnalyticData) : DiffusionClickAnalytic(
            eventName = "a:diffusion_clic",
            screen = "telechargements",
        )
    }
}
