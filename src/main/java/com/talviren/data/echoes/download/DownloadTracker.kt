/*
 * Reports download analytics. trackDownloadStarted looks up the concept's station title, then
 * passes the concept and expression fields to trackDownload. trackDownload builds one analytic
 * holding both a Firebase event and a batch event, and sends it through AnalyticManager.dispatch.
 * trackNotEnoughFreeMemory sends a Firebase-only event with no parameters. Nothing is kept between
 * calls except the injected manager and repository.
 */
package com.talviren.data.echoes.download

import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.concept.ConceptModel
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import download.DownloadTrackerRepository

class DownloadTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository
) : DownloadTrackerRepository {

    private fun trackDownload(
        station: String,
        showId: String,
        episodeId: String,
        podcastTitle: String,
        category: String
    ) {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_podcast_download")
                        // An empty podcastTitle leaves the Firebase event with no parameters at
                        // all. The batch event below is sent whatever the title is.
                        if (podcastTitle.isNotEmpty()) {
                            param {
                                key("podcast_title")
                                value(podcastTitle)
                            }
                        }
                    }
                }
                batch {
                    event {
                        name("downloaded_episode")
                        id(episodeId)
                        data {
                            key("station")
                            value(station)
                        }
                        // The station value fills both the "station" and "brand" entries, so these
                        // two always match.
                        data {
                            key("brand")
                            value(station)
                        }
                        data {
                            key("show_id")
                            value(showId)
                        }
                        data {
                            key("category")
                            value(category)
                        }
                    }
                }
            }
        )
    }

    override fun trackNotEnoughFreeMemory() {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_storage_not_enough_space")
                    }
                }
            }
        )
    }

    override fun trackDownloadStarted(
        concept: ConceptModel.Concept,
        expression: ConceptModel.ExpressionEntity
    ) {
        // Falls back to "unidentified" when no station, or no title, comes back for the concept's
        // stationId.
        val station = stationRepository.getById(concept.stationId)?.title ?: "unidentified"
        // A concept carries no category, so the category entry gets the fixed "en_attendant_taxo"
        // value.
        trackDownload(
            station = station,
            showId = concept.id,
            episodeId = expression.id,
            podcastTitle = expression.title,
            category = "en_attendant_taxo"
        )
    }
}
