/*
 * Builds the top bar model from an optional navigation button, its content and a menu button list
 * wrapped in ActionList, for ScreenModelFactory to share.
 */
package app.screen.mapper2

import app.ui.model.ActionList
import app.ui.model.TopBarUiModel
import app.ui.model.TopBarUiModel.TopBarContent
import button.ButtonUiModel

internal class TopBarContentFactory(
    private var header: ButtonUiModel?,
    private var content: TopBarContent,
    private var menu: List<ButtonUiModel>,
) {
    fun build() = TopBarUiModel(
        navigationButton = header,
        content = content,
        menu = ActionList(menu),
    )
}
