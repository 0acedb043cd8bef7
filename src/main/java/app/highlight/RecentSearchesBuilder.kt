/*
 * Builds the recent-searches highlight container from a header title, a button text and the list
 * of search strings. The container gets a fixed item id and a visibility request built with the
 * RecentSearches source and default screen parameters. It also gets a header whose blanked button
 * clears the history, one filled icon button per search that selects that search, and the default
 * slider layout.
 */
package app.highlight

import app.builder.ButtonState
import app.builder.DslFactory
import app.builder.Button as HeaderButton
import app.builder.HighlightHeader
import app.builder.HighlightSource
import app.builder.Section
import app.layout5.HighlightContainerBuilder
import fr.talviren.domain.models.ContentItem as ItemMobile
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.ScreenModule

class RecentSearchesBuilder(private val modelsFactory: DslFactory) {

    fun buildHighlight(
        headerTitle: String,
        headerButtonText: String,
        searches: List<String>
    ): HighlightContainerBuilder = modelsFactory.highlightContainer {
        setItemId("recent_search")
        setVisibility(
            modelsFactory.highlightRequest {
                // The source model is Unit, so the only input the request carries is the
                // Parameters built with DEFAULT_SCREEN_ID.
                setSourceModel(Unit) { parameters() }
            }.build("recent_search", HighlightSource.RecentSearches)
        ) { it }
        val headerButton = headerButton(headerButtonText)
        setHeaderFromBlock {
            HighlightHeader(headerTitle, null, headerButton)
        }
        // Each search string is passed to recentSearchItem and becomes a button container with no
        // extra entries.
        mapItems(searches, ::recentSearchItem)
        setSliderBehavior(
            behavior = ScreenModule.ItemsScreenModule.Slider.SliderBehavior.Default,
            decoration = Section.DefaultSection,
            null,
        )
    }

    private fun headerButton(text: String): HeaderButton =
        modelsFactory.button {
            setState { ButtonState.Blanked }
            setAction { modelsFactory.action { }.clearRecentSearches() }
        }.textButton(text)

    private fun recentSearchItem(
        searchText: String
    ): ItemMobile.ButtonContainer = ItemMobile.ButtonContainer(
        modelsFactory.button {
            setState { ButtonState.Filled }
            setAction { modelsFactory.action { }.selectRecentSearch(searchText) }
        }.textIconButton(searchText, "ic_recent_search"),
        emptyList(),
    )

    private fun parameters(): Parameters =
        modelsFactory.parameters {
        }.build(DEFAULT_SCREEN_ID)

    companion object {

        private const val DEFAULT_SCREEN_ID = "recent_search"
    }
}
