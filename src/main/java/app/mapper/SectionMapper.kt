/*
 * Builds a search button from a ButtonSearchResponse: the action is applied through ActionMapper
 * on a new SearchButtonBuilder, and the title becomes the text at build.
 */
package app.mapper

import app.builder.ButtonSearch as SearchButton
import app.layout5.SearchButtonBuilder
import app.widget.ButtonSearchResponse

class SectionMapper(
    private val actionMapper: ActionMapper,
) {
    fun mapSection(
        itemResponse: ButtonSearchResponse,
    ): SearchButton {
        return SearchButtonBuilder().apply {
            applyAction(itemResponse.action, actionMapper::mapAction)
        }.build(text = itemResponse.title)
    }
}
