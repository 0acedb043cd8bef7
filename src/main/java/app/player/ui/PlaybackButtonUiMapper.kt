package app.player.ui

import app.di15.ActionType
import app.di15.PlayerResourcesProvider
import app.player.Media
import app.player.PlayerAction
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.IconUiModel
import app.ui.action.ActionUiFactory

class PlaybackButtonUiMapper(
    private val themeUiMapper: ThemeUiMapper,
    private val playerResourcesProvider: PlayerResourcesProvider,
    private val actionUiFactory: ActionUiFactory,
) {
    /**
     * Every playback button shares the clear style and the theme of the current media's paint
     * type, so buttons restyle when the media changes.
     */
    private fun createButton(
        action: PlayerAction,
        media: Media,
        actionType: ActionType,
        enabled: Boolean,
    ): ButtonUiModel {
        val theme = themeUiMapper.mapTheme(media.paint.type)
        // The icon is looked up from the action type, so two actions with the same type show the
        // same drawable.
        val icon =
            IconUiModel(
                resource = playerResourcesProvider.describeDrawable(actionType),
                action = actionType,
            )
        return ButtonUiModel(
            theme = theme,
            content = ButtonContent.Icon(icon),
            style = ButtonUiModel.ButtonStyle.Clear,
            action = actionUiFactory.createUiAction(action),
            isEnabled = enabled,
        )
    }

    fun createPlaybackButton(
        action: PlayerAction.ControlAction,
        media: Media,
        enabled: Boolean,
    ): ButtonUiModel {
        // The displayed icon type is derived from the control action itself, not passed in by
        // callers.
        val actionType = ButtonWidth.actionTypeOf(action)
        return createButton(
            action = action,
            media = media,
            actionType = actionType,
            enabled = enabled,
        )
    }
}
