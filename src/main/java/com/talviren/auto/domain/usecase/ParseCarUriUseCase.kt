/*
 * Splits the URI into decoded path segments after checking the root prefix: the first segment is
 * the id, the rest is the kind, and the kind's length and first word pick the destination.
 */
package com.talviren.auto.domain.usecase

import android.net.Uri
import com.talviren.auto.domain.navigation.CarNavigationTarget
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination
import com.talviren.auto.domain.usecase.BuildCarUriUseCase.Companion as Car
import javax.inject.Inject

/**
 * Reads a head-unit browse URI (as built by [BuildCarUriUseCase]) back into its destination. The
 * browse root itself is the home destination, with the URI as its id.
 */
class ParseCarUriUseCase @Inject constructor() {

    /**
     * @throws IllegalArgumentException when the URI is not under the car browse root or names no
     * known destination.
     */
    fun parse(uri: String): CarNavigationTarget {
        require(uri.startsWith(Car.ROOT)) { "Not a car browse uri: $uri" }
        // pathSegments skips empty segments and decodes each one, so the trailing slash adds
        // nothing and "my%2Fbrand" comes back as "my/brand".
        val segments = Uri.parse(uri).pathSegments
        val id = segments.firstOrNull() ?: return CarNavigationTarget.HomeDestination(uri)
        val kind = segments.drop(1)
        return when {
            kind.isEmpty() -> CarNavigationTarget.LiveHomeDestination(id)
            // One-word kinds come first; the size test below must stay ahead of the cases that
            // read kind[1], since it guarantees exactly two words.
            kind == listOf(Car.LIBRARY) -> CarNavigationTarget.LibraryDestination(id)
            kind == listOf(Car.PODCASTS) -> CarNavigationTarget.PodcastsDestination(id)
            kind.size != 2 -> throw IllegalArgumentException("Unknown car browse uri: $uri")
            kind[0] == Car.LIVE -> CarNavigationTarget.LiveDestination(id, kind[1])
            kind[0] == Car.BRAND_LIVES -> CarNavigationTarget.BrandLivesDestination(id, kind[1])
            // PODCASTS alone is the podcasts list; PODCASTS followed by an id is top concepts,
            // e.g. ROOT + "brand/podcasts/7/" gives TopConceptsDestination("brand", "7").
            kind[0] == Car.PODCASTS -> CarNavigationTarget.TopConceptsDestination(id, kind[1])
            kind[0] == Car.CONCEPT -> CarNavigationTarget.ExpressionsDestination(id, kind[1])
            // A library URI with a child word gives that child with the first segment as its id;
            // an unknown word throws, as does any kind of three or more words.
            kind[0] == Car.LIBRARY -> when (kind[1]) {
                Car.LIVE -> LibraryChildDestination.Live(id)
                Car.NEW_RELEASES -> LibraryChildDestination.NewReleasesRequest(id)
                Car.SHOWS -> LibraryChildDestination.Shows(id)
                Car.DOWNLOADS -> LibraryChildDestination.Downloads(id)
                Car.STARTED_EXPRESSIONS -> LibraryChildDestination.StartedExpressionsRequest(id)
                Car.BOOKMARKS -> LibraryChildDestination.Bookmarks(id)
                else -> throw IllegalArgumentException("Unknown car library uri: $uri")
            }
            else -> throw IllegalArgumentException("Unknown car browse uri: $uri")
        }
    }
}
