package com.talviren.domain.analytic.model

/**
 * The page a show was made favourite from; TrackFavoriteUseCase names the Amplitude screen after it.
 */
sealed class PageType {
    data class PodcastPage(
        val id: String,
        val showTrackingName: String?,
        val addToFavorites: Boolean,
    ) : PageType()

    object PodcastSeriesTabPage : PageType()

    object PodcastParentPage : PageType()

    object SearchResultsPage : PageType()
}

/** The A-Z list of this year's podcasts. */
object CurrentYearShowsPage : PageType()

/** The A-Z list of all podcasts. */
object AzAllPodcastsPage : PageType()
