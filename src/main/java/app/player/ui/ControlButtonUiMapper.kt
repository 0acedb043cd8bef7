/*
 * Builds the icon buttons of the player's controls for ActionRowUiMapper and ActionTitlesUiMapper,
 * which both call in with a theme and an enabled flag. Each button takes its icon description from
 * PlayerLabelMapper and its click behaviour from ActionFactory.
 */
package app.player.ui

import app.di15.ActionType
import app.di15.PlayerLabelMapper
import app.player.PlayerAction2
import app.player.PlayerControl
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.IconUiModel
import app.progress.UiAction
import app.theme2.ContentTheme
import app.ui.action.ActionFactory
import app.ui.action.toUiAction

/**
 * Icon buttons for the media's actionable controls (favourite, bookmark, more actions), shared by
 * the titles and the bottom action bar.
 */
class ControlButtonUiMapper(
    private val playerLabelMapper: PlayerLabelMapper,
    private val actionFactory: ActionFactory,
) {
    /**
     * Every button uses the Clear style, and the icon and its description come from the same
     * ActionType, so they always match.
     */
    fun createButton(theme: ContentTheme, actionType: ActionType, uiAction: UiAction, enabled: Boolean = true): ButtonUiModel =
        ButtonUiModel(
            theme = theme,
            type = ButtonContent.Icon(IconUiModel(playerLabelMapper.describeDrawable(actionType), actionType)),
            style = ButtonUiModel.ButtonStyle.Clear,
            uiAction = uiAction,
            enabled = enabled,
        )

    /**
     * Controls without an icon of their own (title, subtitle) give no button.
     */
    fun createControlButton(theme: ContentTheme, control: PlayerControl.ActionableControl, enabled: Boolean = true): ButtonUiModel? {
        // The control's type wins over its action: a FavoriteControl is a Favorite button whatever
        // it does. Other controls are matched by action, e.g. a ShareAction gives Share.
        val actionType = when (control) {
            is PlayerControl.ActionableControl.FavoriteControl -> ActionType.Favorite
            is PlayerControl.ActionableControl.BookmarkControl -> ActionType.Bookmark
            is PlayerControl.ActionableControl.ThreeDotsControl -> ActionType.ThreeDots
            else -> when (control.action) {
                is PlayerAction2.ShareAction -> ActionType.Share
                is PlayerAction2.SleepAction -> ActionType.SleepMode
                is PlayerAction2.DownloadAction -> ActionType.Download
                else -> return null
            }
        }
        // Unqualified toUiAction resolves to this class's member below, which delegates to the
        // ActionFactory extension.
        return createButton(theme, actionType, toUiAction(control.action), enabled)
    }

    /**
     * Also used by ActionTitlesUiMapper for title and subtitle clicks, which have no button.
     */
    fun toUiAction(action: PlayerAction2): UiAction = actionFactory.toUiAction(action)
}
