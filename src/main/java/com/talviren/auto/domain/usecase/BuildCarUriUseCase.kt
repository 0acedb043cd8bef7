/*
 * Maps each destination to a list of raw segments and joins them onto ROOT, percent-encoding each
 * one and ending each with a slash. The kind words live in the companion, so ParseCarUriUseCase,
 * which imports it, matches exactly the same strings.
 */
package com.talviren.auto.domain.usecase

import android.net.Uri
import com.talviren.auto.domain.navigation.CarNavigationTarget
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination
import javax.inject.Inject

/**
 * Builds the head-unit browse URI of a destination: the browse root, then the destination's first
 * id (a brand id or a parent path, encoded as one segment), then its kind and second id, with a
 * trailing slash. A live home is the root plus its id alone, e.g. rfplayer://player.car.auto.rf/talviren/
 * (the URI CarTracker watches). [ParseCarUriUseCase] reads it back into the same destination.
 */
class BuildCarUriUseCase @Inject constructor() {

    /**
     * Lets callers use the use case as a function; same result as build.
     */
    operator fun invoke(destination: CarNavigationTarget): String = build(destination)

    fun build(destination: CarNavigationTarget): String {
        // The when is exhaustive over the sealed hierarchy, so adding a destination will not
        // compile until it gets a case here.
        val segments = when (destination) {
            is CarNavigationTarget.HomeDestination -> emptyList()
            is CarNavigationTarget.LiveHomeDestination -> listOf(destination.id)
            is CarNavigationTarget.LiveDestination -> listOf(destination.brandId, LIVE, destination.stationId)
            is CarNavigationTarget.BrandLivesDestination -> listOf(destination.id, BRAND_LIVES, destination.stationId)
            is CarNavigationTarget.LibraryDestination -> listOf(destination.id, LIBRARY)
            is CarNavigationTarget.PodcastsDestination -> listOf(destination.brandId, PODCASTS)
            is CarNavigationTarget.TopConceptsDestination -> listOf(destination.brandBased, PODCASTS, destination.id)
            is CarNavigationTarget.ExpressionsDestination -> listOf(destination.brandBased, CONCEPT, destination.id)
            is LibraryChildDestination.Live -> listOf(destination.id, LIBRARY, LIVE)
            is LibraryChildDestination.NewReleasesRequest -> listOf(destination.id, LIBRARY, NEW_RELEASES)
            is LibraryChildDestination.Shows -> listOf(destination.id, LIBRARY, SHOWS)
            is LibraryChildDestination.Downloads -> listOf(destination.id, LIBRARY, DOWNLOADS)
            is LibraryChildDestination.StartedExpressionsRequest -> listOf(destination.id, LIBRARY, STARTED_EXPRESSIONS)
            is LibraryChildDestination.Bookmarks -> listOf(destination.id, LIBRARY, BOOKMARKS)
        }
        // Uri.encode also escapes '/', so an id holding a slash stays one segment:
        // LiveDestination("my/brand", "42") gives ROOT + "my%2Fbrand/live/42/". An empty list
        // yields ROOT alone.
        return ROOT + segments.joinToString(separator = "") { Uri.encode(it) + "/" }
    }

    internal companion object {
        /**
         * ParseCarUriUseCase requires URIs to start with this, including the trailing slash the
         * segments follow.
         */
        const val ROOT = "rfplayer://player.car.auto.rf/"

        /**
         * Kind words must stay distinct where they share a position: LIVE is both a destination
         * kind and a library child kind, told apart by the word before it.
         */
        const val LIVE = "live"
        const val BRAND_LIVES = "lives"
        const val LIBRARY = "library"
        const val PODCASTS = "podcasts"
        const val CONCEPT = "concept"
        const val NEW_RELEASES = "newReleases"
        const val SHOWS = "shows"
        const val DOWNLOADS = "downloads"
        const val STARTED_EXPRESSIONS = "startedExpressions"
        const val BOOKMARKS = "bookmarks"
    }
}
