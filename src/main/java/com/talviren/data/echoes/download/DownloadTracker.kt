package com.talviren.data.echoes.download

import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.concept.ConceptModel
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import tracker.DownloadEventTracker

class DownloadTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository
) : DownloadEventTracker {

    private fun trackDownload(
        station: String,
        showId: String,
        episodeId: String,
        podcastTitle: String,
        category: String
    ) {
        // One dispatch carries both a Firebase event and a Batch event, each with its own name and
        // fields.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_podcast_download")
                        // An empty title omits podcast_title, but the event itself is still sent.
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

    override fun trackNotEnoughStorageError() {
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

    override fun trackEvent(
        concept: ConceptModel.Concept,
        expression: ConceptModel.ExpressionEntity
    ) {
        // A station id with no match is reported as "unidentified" instead of dropping the event,
        // so every download is still tracked.
        val station = stationRepository.getById(concept.stationId)?.name ?: "unidentified"
        // A missing category is sent as the fixed "en_attendant_taxo" value, so the category entry
        // always has a value.
        trackDownload(
            station = station,
            showId = concept.showId,
            episodeId = concept.episodeId,
            podcastTitle = expression.title,
            category = concept.category ?: "en_attendant_taxo"
        )
    }
}
