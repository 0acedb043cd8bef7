/*
 * Each subclass holds the ids BuildCarUriUseCase writes into a browse URI and ParseCarUriUseCase
 * reads back. The builder matches exhaustively over this sealed class, so a new subclass fails to
 * compile there, but the parser must be extended by hand.
 */
package com.talviren.auto.domain.navigation

/**
 * A place of the Android Auto browse tree, as parsed from (or built into) a head-unit browse URI.
 */
sealed class CarNavigationTarget {
    /**
     * The builder writes none of this id; a parsed home carries the whole URI instead.
     */
    data class HomeDestination(val id: String) : CarNavigationTarget()

    data class LiveHomeDestination(val id: String) : CarNavigationTarget()

    data class LiveDestination(val brandId: String, val stationId: String) : CarNavigationTarget()

    data class BrandLivesDestination(val id: String, val stationId: String) : CarNavigationTarget()

    data class LibraryDestination(val id: String) : CarNavigationTarget()

    data class PodcastsDestination(val brandId: String) : CarNavigationTarget()

    /**
     * TopConcepts and Expressions share one shape and differ only in the URI kind word, podcasts
     * or concept.
     */
    data class TopConceptsDestination(val brandBased: String, val id: String) : CarNavigationTarget()

    data class ExpressionsDestination(val brandBased: String, val id: String) : CarNavigationTarget()

    /**
     * The entries under the library; [id] is the path of the library screen they belong to.
     */
    sealed class LibraryChildDestination : CarNavigationTarget() {
        abstract val id: String

        data class Live(override val id: String) : LibraryChildDestination()

        data class NewReleasesRequest(override val id: String) : LibraryChildDestination()

        data class Shows(override val id: String) : LibraryChildDestination()

        data class Downloads(override val id: String) : LibraryChildDestination()

        data class StartedExpressionsRequest(override val id: String) : LibraryChildDestination()

        data class Bookmarks(override val id: String) : LibraryChildDestination()
    }
}
