/*
 * Builds three kinds of screen model from one shared top bar model and an optional bottom style.
 * Cover also wraps a given cover layout, while Default takes only the shared parts.
 */
package app.screen.mapper2

import app.ui.model.CoverUiModel
import app.ui.model.CoverUiModel.Cover
import app.ui.model.CoverUiModel.Default
import app.ui.model.CoverUiModel.Query
import app.ui.model.HeaderBottomUiModel
import app.ui.model.InputTextUiModel
import app.ui.model.TopBarUiModel

internal class ScreenModelFactory(
    private var topBarUiModel: TopBarUiModel,
    private val screenStyle: HeaderBottomUiModel?,
) {
    fun buildCoverScreen(cover: CoverUiModel.CoverLayout) = Cover(
        cover = cover,
        topBarUiModel = topBarUiModel,
        bottomContainer = screenStyle,
    )

    fun buildScreen() = Default(
        topBarUiModel = topBarUiModel,
        bottomContainer = screenStyle,
    )

    /**
     * Query carries the input instead of the bottom container, so screenStyle is not used here.
     */
    fun buildInputScreen(input: InputTextUiModel) = Query(
        topBarUiModel = topBarUiModel,
        input = input,
    )
}
