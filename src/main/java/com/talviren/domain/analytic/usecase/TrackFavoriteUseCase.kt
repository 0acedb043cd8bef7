/*
 * Sends analytics when a show is added to or removed from favorites. invoke looks up the title of
 * the show named by the event's showId, then makes two dispatches. The first holds an Amplitude
 * event and a Batch tag change; the second holds a Firebase event. The Amplitude part is built
 * only when the page maps to a name and the station is found. The companion object holds the
 * Amplitude event names and property keys, the fallback podcast type and the Batch tag key.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.orElse
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.analytic.model.AzAllPodcastsPage
import com.talviren.domain.analytic.model.CurrentYearShowsPage
import com.talviren.domain.analytic.model.PageType
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper

class TrackFavoriteUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
) {
    suspend operator fun invoke(
        pageType: PageType?,
        event: FavoriteTrackEvent,
    ) {
        // This is null when the event has no showId or the repository finds no show, and that
        // choice decides which podcast properties Amplitude receives.
        val showTitle = event.showId?.let { showRepository.getShow(it)?.title }

        analyticManager.dispatch(
            analytic {
                // An early return inside trackAmplitude leaves only that function, so the Batch
                // tag change below is still built for untracked pages or unknown stations.
                trackAmplitude(pageType, showTitle, event)
                trackBatch(event.isFavorite, event.showTitle)
            },
        )
        // The Firebase event goes in its own dispatch and does not depend on pageType mapping or
        // on the station lookup.
        analyticManager.dispatch(
            analytic {
                trackFirebase(pageType, event)
            },
        )
    }

    private fun AnalyticBuilder.trackAmplitude(
        pageType: PageType?,
        showTitle: String?,
        event: FavoriteTrackEvent,
    ) {
        // Nothing is sent for untracked pages or unknown stations
        val pageName = pageType?.amplitudePageName() ?: return
        val station = stationRepository.getById(event.channelId) ?: return
        amplitude {
            sendEvent {
                name(if (event.isFavorite) A_FAVORIS_AJOUT else A_FAVORIS_RETRAIT)
                addProperty {
                    key(ECRAN_KEY)
                    value(pageName)
                }
                addProperty {
                    key(CHAINE_KEY)
                    value(station.brand.title)
                }
                addProperty {
                    key(STATION_KEY)
                    value(station.title)
                }
                addProperty {
                    key(TYPE_STATION_KEY)
                    value(stationTypeTrackingMapper.map(station.type))
                }
                // If a show title was found, it becomes the podcast property and event.showTitle
                // becomes the child. For example, a found title "A" and an event title "B" give
                // podcast=A and podcast_enfant=B. With no found title, only podcast=B is sent.
                if (showTitle != null) {
                    addProperty {
                        key(PODCAST_KEY)
                        value(showTitle)
                    }
                    addProperty {
                        key(PODCAST_CHILD_KEY)
                        value(event.showTitle)
                    }
                } else {
                    addProperty {
                        key(PODCAST_KEY)
                        value(event.showTitle)
                    }
                }
                addProperty {
                    key(TYPE_PODCAST_KEY)
                    value(event.showType.orElse { ANTENNE_TYPE_PODCAST })
                }
            }
        }
    }

    /**
     * Adding and removing use the same tag key and the title as the value, so both paths must pass
     * the same title string for a removal to match an earlier add.
     */
    private fun AnalyticBuilder.trackBatch(
        isFavorite: Boolean,
        title: String,
    ) {
        batch {
            if (isFavorite) {
                addTag {
                    key(FAVORITE_SHOWS_TAG)
                    value(title)
                }
            } else {
                removeTag {
                    key(FAVORITE_SHOWS_TAG)
                    value(title)
                }
            }
        }
    }

    private fun AnalyticBuilder.trackFirebase(
        pageType: PageType?,
        event: FavoriteTrackEvent,
    ) {
        // A favorite added on a PodcastPage gives the large name. A favorite added anywhere else,
        // including a null pageType, gives the small name. A removal gives rf_favorite_remove on
        // every page.
        val eventName =
            when {
                event.isFavorite && pageType is PageType.PodcastPage -> "rf_favorite_add_large"
                event.isFavorite -> "rf_favorite_add_small"
                else -> "rf_favorite_remove"
            }
        firebase {
            event {
                name(eventName)
                param {
                    key("show_title")
                    value(event.showTitle)
                }
            }
        }
    }

    /**
     * Only these six page types have names. Every other type returns null, which makes
     * trackAmplitude skip the Amplitude event.
     */
    private fun PageType.amplitudePageName(): String? =
        when (this) {
            is PageType.PodcastPage -> "page_podcast"
            is PageType.PodcastSeriesTabPage -> "page_podcast_onglet_series"
            is PageType.PodcastParentPage -> "page_podcast_rebond_parent"
            is CurrentYearShowsPage -> "az_cette_annee"
            is AzAllPodcastsPage -> "az_tous_les_podcasts"
            is PageType.SearchResultsPage -> "recherche_resultats"
            else -> null
        }

    /**
     * Amplitude event names and property keys, the podcast type used when the event has none, and
     * the Batch tag key for favorite shows.
     */
    private companion object {
        const val A_FAVORIS_AJOUT = "a:favoris_ajout"
        const val A_FAVORIS_RETRAIT = "a:favoris_retrait"
        const val ECRAN_KEY = "ecran"
        const val CHAINE_KEY = "chaine"
        const val STATION_KEY = "station"
        const val TYPE_STATION_KEY = "type_station"
        const val PODCAST_KEY = "podcast"
        const val PODCAST_CHILD_KEY = "podcast_enfant"
        const val TYPE_PODCAST_KEY = "type_podcast"
        const val ANTENNE_TYPE_PODCAST = "antenne"
        const val FAVORITE_SHOWS_TAG = "favorite_shows"
    }
}
