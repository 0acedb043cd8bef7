package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analyticEvent
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository
import templateanalytics.HybridRecommendationAnalyticsEntity
import templateanalytics.LinkAnalyticsEntity
import com.talviren.domain.brand.BrandRepository
import javax.inject.Inject

@Suppress("TooManyFunctions")
class TrackTemplateScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val brandRepository: BrandRepository,
    private val stationRepository: StationRepository,
    private val dateTrackingFormatter: DateTrackingFormatter,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper
) {

    sealed class TrackTemplateAnalyticData {
        enum class ClickType(val value: String) {
            ITEM("vignette"),
            PLAY_PAUSE("play_pause"),
            PLAY_STOP("play_stop")
        }

        data class Link(val analyticsEntity: LinkAnalyticsEntity) : TrackTemplateAnalyticData()
        data class ViewScreen(val analyticsEntity: HybridRecommendationAnalyticsEntity) : TrackTemplateAnalyticData()
        data class Click(
            val clickType: ClickType,
            val analyticsEntity: TemplateModuleItemAnalyticsEntity
        ) : TrackTemplateAnalyticData()
    }

    fun track(analyticData: TrackTemplateAnalyticData) {
        // Exactly one event path runs per call, chosen by the concrete subtype.
        when (analyticData) {
            is TrackTemplateAnalyticData.ViewScreen -> trackViewScreen(analyticData)
            is TrackTemplateAnalyticData.Click -> trackModuleItem(analyticData)
            is TrackTemplateAnalyticData.Link -> trackLink(analyticData)
        }
    }

    private fun trackViewScreen(viewScreen: TrackTemplateAnalyticData.ViewScreen) {
        // The recommendation event, when there is one, is dispatched before the screen event. The
        // screen event is sent either way.
        trackHybridRecommendation(viewScreen)
        analyticManager.dispatch(
            analyticEvent {
            }
        )
    }

    private fun trackModuleItem(clickAnalyticData: TrackTemplateAnalyticData.Click) {
        // Each item subtype has its own event builder; the click type is passed along unchanged.
        when (val analyticsItem = clickAnalyticData.analyticsEntity) {
            is TemplateModuleItemAnalyticsEntity.AnalyticsItem.DefaultItem -> trackDefaultClick(clickAnalyticData.clickType, analyticsItem)
            is TemplateModuleItemAnalyticsEntity.AnalyticsItem.LiveItem -> trackLiveClick(clickAnalyticData.clickType, analyticsItem)
            is TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem -> trackProductClick(clickAnalyticData.clickType, analyticsItem)
        }
    }

    private fun trackHybridRecommendation(viewScreen: TrackTemplateAnalyticData.ViewScreen) {
        // Only ListContent entities with id, blockName and blockId all non-null produce this
        // event; any other entity is skipped silently.
        if (viewScreen.analyticsEntity is HybridRecommendationAnalyticsEntity.ListContent
            && viewScreen.analyticsEntity.id != null
            && viewScreen.analyticsEntity.blockName != null
            && viewScreen.analyticsEntity.blockId != null
        ) {
            analyticManager.dispatch(
                analyticEvent {
                }
            )
        }
    }

    private fun trackLink(link: TrackTemplateAnalyticData.Link) {
        analyticManager.dispatch(
            analyticEvent {
            }
        )
    }

    private fun trackDefaultClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.DefaultItem
    ) {
        // An unknown station drops the whole click event: nothing is dispatched, not even the
        // properties that don't depend on the station.
        val station = stationRepository.findStation(item.stationId) ?: return
        analyticManager.dispatch(
            analyticEvent {
                addProperty {
                    name("mea")
                    value(item.screenId)
                }
                addProperty {
                    name("nom_mea")
                    value(item.highlightName)
                }
                addProperty {
                    name("type_mea")
                    value(item.highlightType)
                }
                addProperty {
                    name("ecran")
                    value(item.screenName)
                }
                addProperty {
                    name("position_mea")
                    value(item.highlightPosition.toString())
                }
                // Only play_pause and play_stop clicks carry the recommendation property; a
                // vignette click (ITEM) sends no such property at all.
                if (type != TrackTemplateAnalyticData.ClickType.ITEM) {
                    addProperty {
                        name("algorithme_recommandation")
                        value("aucun")
                    }
                }
                addProperty {
                    name("station")
                    value(station.trackingName)
                }
                addProperty {
                    name("type_media")
                    value(item.mediaType.name)
                }
                // The following properties are only added when a value is known
                val brand = brandRepository.findBrand(item.podcastId)
                // The single brand lookup feeds both podcast and type_podcast, so an unknown
                // podcastId removes both properties.
                brand?.title?.let { podcast ->
                    addProperty {
                        name("podcast")
                        value(podcast)
                    }
                }
                item.childPodcastTitle?.let { childPodcast ->
                    addProperty {
                        name("podcast_enfant")
                        value(childPodcast)
                    }
                }
                brand?.brandType?.trackingName?.let { podcastType ->
                    addProperty {
                        name("type_podcast")
                        value(podcastType)
                    }
                }
                item.diffusionTitle?.let { diffusion ->
                    addProperty {
                        name("diffusion")
                        value(diffusion)
                    }
                }
                // The formatter only runs when a publication date exists; a null date omits
                // date_diffusion instead of sending an empty value.
                item.publicationDateTime?.let { dateTrackingFormatter.format(it) }?.let { date ->
                    addProperty {
                        name("date_diffusion")
                        value(date)
                    }
                }
                // inWholeMinutes truncates, so 90 seconds is sent as "1" and anything under a
                // minute as "0". A zero duration is still sent; only a null duration omits the
                // property.
                item.duration?.inWholeMinutes?.let { duration ->
                    addProperty {
                        name("duree_diffusion")
                        value(duration.toString())
                    }
                }
            }
        )
    }

    private fun trackLiveClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.LiveItem
    ) {
        // The station is only looked up to guard the dispatch: an unknown stationId sends no
        // event.
        stationRepository.findStation(item.stationId) ?: return
        analyticManager.dispatch(
            analyticEvent {
            }
        )
    }

    private fun trackProductClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem
    ) {
        analyticManager.dispatch(
            analyticEvent {
            }
        )
    }
}
