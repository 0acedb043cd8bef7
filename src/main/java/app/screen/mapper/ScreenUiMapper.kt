/*
 * Picks the screen model from the layout kind: every handled kind first builds a
 * ScreenModelFactory from the top bar and the optional bottom header, then calls the build method
 * for that kind, adding a cover or a search header where needed. containerGridSize reaches only
 * the bottom header mapping.
 */
package app.screen.mapper

import app.header2.HeaderBottom
import app.header2.NavigationBar
import app.screen.mapper2.ScreenModelFactory
import ui.mapper.SearchHeaderUiMapper
import app.ui.model.CoverUiModel
import app.ui.model.HeaderBottomUiModel
import app.ui.model.TopBarUiModel
import fr.talviren.domain.models.ScreenLayout

/**
 * This class is responsible for mapping domain-level objects
 * into their corresponding UI representations used by the presentation layer.
 */
class ScreenUiMapper(
    private val topBarUiMapper: TopBarUiMapper,
    private val coverImageUiMapper: CoverImageUiMapper,
    private val headerBottomUiMapper: HeaderBottomUiMapper,
    private val queryInputMapper: SearchHeaderUiMapper
) {
    private fun mapTopBar(model: NavigationBar): TopBarUiModel = topBarUiMapper.mapTopBarModel(model)

    /**
     * No bottom container means no header model, and the header mapper is not called.
     */
    private fun mapHeaderBottom(headerBottom: HeaderBottom?, containerGridSize: Int?): HeaderBottomUiModel? =
        headerBottom?.let { headerBottomUiMapper.mapHeader(it, containerGridSize) }

    private fun mapPageContent(
        layout: ScreenLayout,
        containerGridSize: Int? = null
    ): ScreenModelFactory =
        ScreenModelFactory(
            topBarUiModel = mapTopBar(layout.navigationBar),
            screenStyle = mapHeaderBottom(layout.bottomContainer, containerGridSize)
        )

    fun mapScreen(
        layout: ScreenLayout?,
        containerGridSize: Int? = null
    ): CoverUiModel? {
        // Query layouts drop containerGridSize, so their bottom header is mapped with null; any
        // other layout, and a null layout, yields null.
        return when (layout) {
            is ScreenLayout.Default -> mapPageContent(layout, containerGridSize).buildScreen()
            is ScreenLayout.Cover -> {
                // The cover image is mapped separately and handed to buildCoverScreen.
                mapPageContent(layout, containerGridSize).buildCoverScreen(coverImageUiMapper.mapCoverImage(layout.cover))
            }

            is ScreenLayout.Query -> mapPageContent(layout).buildInputScreen(
                queryInputMapper.mapHeader(layout)
            )

            else -> null
        }
    }
}
