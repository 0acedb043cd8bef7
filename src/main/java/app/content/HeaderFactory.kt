/*
 * Builds the library screen header through the DSL factory. The header holds a navigation bar
 * banner with a title and one settings icon button, plus a sticky, large bottom title. The header
 * property builds a new header on every read. transformHeader replaces the navigation bar items of
 * a given header with a newly built button list.
 */
package app.content

import app.builder.ButtonState
import app.builder.DslFactory
import app.header2.HeaderBottom
import app.header2.HeaderBottomTitle
import app.layout5.HeaderBuilder
import app.mapper.AccessibilityLabels

/**
 * Creates the header of the library screen, with its title and its settings button.
 */
class HeaderFactory(
    private val modelsFactory: DslFactory,
    private val dataStrings: AccessibilityLabels,
) : app.repository.LocalLibraryHeaderRepository {
    override val header: HeaderBuilder
        get() = createHeader()
    /**
     * Calls createButtons again, so the settings button is rebuilt rather than taken from the
     * passed header.
     */
    override fun transformHeader(header: HeaderBuilder) = header.configureNavigationBar {
        it.setItems(createButtons()) { this as app.builder.Button? }
    }

    private fun createHeader() = modelsFactory.header {
        setNavigationBar(createLibraryTitle()) { it }
        setInfo(
            HeaderBottom(
                HeaderBottom.Type.STICKY,
                HeaderBottomTitle("Biblioth\u00e8que", null, HeaderBottomTitle.Size.L),
                null,
                null,
            ),
        ) { it }
    }

    private fun createLibraryTitle() = modelsFactory.buildBanner()
        .setTitle("Biblioth\u00e8que")
        .setItems(createButtons()) { this as app.builder.Button? }

    private fun createButtons() = listOf(
        modelsFactory.button {
            setAction {
                modelsFactory.action {
                    setOrigin(dataStrings.openSettings)
                }.openSettings(layoutRequest = modelsFactory.layoutRequest().createSettings())
            }
            // The button starts in the Blanked state.
            setState { ButtonState.Blanked }
        }.iconButton(iconId = "ic_cog"),
    )
}
