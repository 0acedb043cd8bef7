/*
 * Sends an analytics event for a favorite tap on a concept, reading the concept's isFavorite as
 * the state before the tap. A removal is always tracked; an addition is tracked only when the user
 * has access to the FavoritePodcasts library feature. Both branches build the page and the event
 * from the same concept.
 */
package com.talviren.domain.concept

import com.talviren.domain.analytic.usecase.FavoriteTrackEvent
import com.talviren.domain.analytic.usecase.TrackFavoriteUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.analytic.model.PageType
import com.talviren.domain.station.GetStationByIdUseCase
import javax.inject.Inject

class TrackFavoriteConceptUseCase @Inject constructor(
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
    private val trackFavoriteUseCase: TrackFavoriteUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
) {
    suspend fun track(concept: Concept) {
        // isFavorite true means the tap removes the favorite, so addFavorite is false.
        if (concept.isFavorite) {
            trackFavoriteUseCase.invoke(
                pageType = buildFavoriteItem(concept = concept),
                event = createTrackEvent(
                    addFavorite = false,
                    concept = concept,
                ),
            )
        } else {
            // Without access the method returns early and no add event is sent.
            if (!hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts)) {
                return
            }
            trackFavoriteUseCase.invoke(
                pageType = buildFavoriteItem(concept = concept),
                event = createTrackEvent(
                    addFavorite = true,
                    concept = concept,
                ),
            )
        }
    }

    /**
     * webUrl and standFirst are always null here, while channelId and showTitle come from the
     * concept.
     */
    private fun createTrackEvent(
        addFavorite: Boolean,
        concept: Concept,
    ) = FavoriteTrackEvent(
        isFavorite = addFavorite,
        channelId = concept.stationId,
        showTitle = concept.title,
        webUrl = null,
        standFirst = null,
    )

    /**
     * addToFavorites is the inverse of isFavorite, so a concept with isFavorite false yields
     * addToFavorites true, matching the addFavorite value that track passes for the same concept.
     */
    private fun buildFavoriteItem(concept: Concept) =
        PageType.PodcastPage(
            id = concept.id,
            showTrackingName = getStationByIdUseCase(concept.stationId)?.brand?.trackingName,
            addToFavorites = concept.isFavorite.not(),
        )
}
