/*
 * Builds a HeaderBuilder from a remote search request, synchronously and never null.
 */
package app.repository

import app.layout5.HeaderBuilder
import fr.talviren.domain.models.LayoutRequest

/**
 * The search screen's header (app.content.SearchLayoutFactory implements it).
 */
interface SearchLayoutProvider {
    fun buildSearchLayout(request: LayoutRequest.Remote.Search): HeaderBuilder
}
