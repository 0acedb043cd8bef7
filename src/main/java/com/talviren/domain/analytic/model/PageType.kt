/*
 * Only PlayerExpandViewScreen fills the base view fields; every other page leaves pageName and the
 * chapters null. Being sealed, the class lets a when cover every page, including the two A-Z
 * objects declared after it.
 */
package com.talviren.domain.analytic.model

import com.talviren.domain.station.model.StationType

/**
 * The page a show was made favourite from; TrackFavoriteUseCase names the Amplitude screen after it.
 * A page also carries its AT Internet view name and chapters (null where the page sends no view).
 */
sealed class PageType(
    open val pageName: String? = null,
    open val chapter1: String? = null,
    open val chapter2: String? = null,
    open val chapter3: String? = null,
) {
    /**
     * The only page that carries show data; its base view fields stay null like the others.
     */
    data class PodcastPage(
        val id: String,
        val showTrackingName: String?,
        val addToFavorites: Boolean,
    ) : PageType()

    /**
     * Pages without data are singletons, so they compare by identity.
     */
    object PodcastSeriesTabPage : PageType()

    object PodcastParentPage : PageType()

    object SearchResultsPage : PageType()

    /** A station's schedule day, by the station's type. */
    data class Station(val stationType: StationType) : PageType()

    /** The expanded player's AT Internet view; chapter is its chapter 1, pageTag its tag. */
    data class PlayerExpandViewScreen(
        override val pageName: String,
        val chapter: String?,
        val pageTag: String?,
    ) : PageType(pageName, chapter)
}

/** The A-Z list of this year's podcasts. */
object CurrentYearShowsPage : PageType()

/** The A-Z list of all podcasts. */
object AzAllPodcastsPage : PageType()
