/*
 * Builds a search layout by attaching the given search request to a new header from the DSL
 * factory.
 */
package app.content

import app.builder.DslFactory
import app.repository.SearchLayoutProvider
import fr.talviren.domain.models.LayoutRequest

class SearchLayoutFactory(
    private val modelsFactory: DslFactory,
) : SearchLayoutProvider {
    override fun buildSearchLayout(request: LayoutRequest.Remote.Search) =
        modelsFactory.header().withSearchLayout(searchLayoutRequest = request)
}
