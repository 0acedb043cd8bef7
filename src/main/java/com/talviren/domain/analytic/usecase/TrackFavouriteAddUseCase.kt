/*
 * Records a "favourite added" event for a show across several analytics backends. exec first looks
 * up the station and, if given, the parent show; every payload reads the station, so these lookups
 * must finish before anything is sent. It then dispatches one analytic holding an Amplitude event,
 * an AT Internet user action and a Batch tag. After that it dispatches a second analytic built by
 * TrackFavouriteAddUseCaseExecClosure3 from the screen flags and properties.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import screenname.ScreenNameResolver
import screenview.ScreenView
import screenview.screenLabel
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository

class TrackFavouriteAddUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
) {
    suspend fun exec(viewScreen: ScreenView?, properties: TrackFavouriteAnalyticProperties) {
        // isSeries is read only by the second dispatch, while isBroadcast also shapes the AT
        // Internet action.
        val isSeries = viewScreen is ScreenView.SeriesScreen
        val isBroadcast = viewScreen is ScreenView.BroadcastScreen

        // An unknown station ends the call early, so no analytic is dispatched at all, not even
        // the Batch tag or the second dispatch.
        val station = stationRepository.getById(properties.stationId) ?: return
        // parentShow is null both when no parentShowId is given and when the repository finds no
        // show, and it decides how the podcast properties are laid out.
        val parentShow = properties.parentShowId?.let { showRepository.getShow(it) }

        analyticManager.dispatch(
            analytic {
                // A null screen, or one ScreenNameResolver cannot name, skips only the Amplitude
                // event; AT Internet and Batch are still sent.
                viewScreen?.let {
                    ScreenNameResolver.resolve(it)?.let { screenName ->
                        amplitude {
                            sendEvent {
                                name("a:favoris_ajout")
                                addProperty {
                                    key("ecran")
                                    value(screenName)
                                }
                                addProperty {
                                    key("chaine")
                                    value(station.brand.name)
                                }
                                addProperty {
                                    key("station")
                                    value(station.title)
                                }
                                addProperty {
                                    key("type_station")
                                    value(StationType.analyticValue(station.stationType))
                                }
                                // With a parent show, "podcast" carries the parent's title and
                                // "podcast_enfant" the favourited show's title.
                                if (parentShow != null) {
                                    addProperty {
                                        key("podcast")
                                        value(parentShow.title)
                                    }
                                    addProperty {
                                        key("podcast_enfant")
                                        value(properties.showTitle)
                                    }
                                } else {
                                    // Without a parent, the favourited show's own title goes under
                                    // "podcast" and "podcast_enfant" is omitted.
                                    properties.showTitle.let { showTitle ->
                                        addProperty {
                                            key("podcast")
                                            value(showTitle)
                                        }
                                    }
                                }
                                addProperty {
                                    key("type_podcast")
                                    // orDefault supplies "antenne" as the fallback when showKind
                                    // has no value.
                                    value(properties.showKind.orDefault { "antenne" })
                                }
                            }
                        }
                    }
                }
                atinternet {
                    sendUserAction {
                        category("[gestures]")
                        contentKind(if (isBroadcast) "serie" else "diffusion")
                        action("favoris")
                        brand(station.brand.name)
                        title(properties.showTitle)
                        // Broadcast screens report the screen's id, while every other screen,
                        // including a null one, is reported through screenLabel.
                        screen(
                            if (isBroadcast) {
                                viewScreen?.id()
                            } else {
                                screenLabel(viewScreen)
                            },
                        )
                    }
                }
                // The show title is stored as a Batch tag under "favorite_shows".
                batch {
                    addTag {
                        key("favorite_shows")
                        value(properties.showTitle)
                    }
                }
            },
        )

        analyticManager.dispatch(analytic(TrackFavouriteAddUseCaseExecClosure3(isSeries, isBroadcast, properties)))
    }

    companion object

    /**
     * Input for exec: stationId must match a stored station for anything to be sent, and
     * parentShowId is optional.
     */
    data class TrackFavouriteAnalyticProperties(
        val stationId: String,
        val showTitle: String,
        val showKind: String?,
        val parentShowId: String?,
    )
}
