/*
 * Snapshot of navigation: tabs, current screen, optional dialog, player flag, offline text.
 */
package app.ui.model

data class NavigationUiModel(
    val tabs: ActionList<TabUiModel>,
    val content: ScreenId,
    val dialog: DialogModel?,
    val showPlayer: Boolean,
    val offlineTextUiModel: TextUiModel?
)
