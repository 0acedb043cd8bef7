/*
 * Turns a player control action into a clear, icon-only button model for the current media.
 * createPlaybackButton resolves the action to an icon type, then createButton combines three
 * things: a theme derived from the media paint type, an icon whose content description comes from
 * the label mapper, and a UI action from the action factory. The enabled flag is passed through
 * unchanged, so the caller alone decides it.
 */
package app.player.ui

import app.di15.ActionType
import app.di15.PlayerLabelMapper
import app.player.Media
import app.player.PlayerAction
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.IconUiModel
import app.ui.action.ActionFactory

class PlaybackButtonUiMapper(
    private val themeUiMapper: ThemeUiMapper,
    private val playerResourcesProvider: PlayerLabelMapper,
    private val actionUiFactory: ActionFactory,
) {
    /**
     * The same actionType serves as the drawable and as the key for its accessibility description,
     * so the icon and its spoken label come from one value.
     */
    private fun createButton(
        action: PlayerAction,
        media: Media,
        actionType: ActionType,
        enabled: Boolean,
    ): ButtonUiModel {
        val theme = themeUiMapper.mapTheme(media.paint.type)
        val icon =
            IconUiModel(
                contentDescription = playerResourcesProvider.describeDrawable(actionType),
                imageDrawable = actionType,
            )
        return ButtonUiModel(
            theme = theme,
            type = ButtonContent.Icon(icon),
            style = ButtonUiModel.ButtonStyle.Clear,
            uiAction = actionUiFactory.onAction(action),
            enabled = enabled,
        )
    }

    fun createPlaybackButton(
        action: PlayerAction.ControlAction,
        media: Media,
        enabled: Boolean,
    ): ButtonUiModel {
        // The icon is resolved first, so an unsupported action throws IllegalArgumentException
        // before any theme or UI action is built.
        val actionType = actionTypeOf(action)
        return createButton(
            action = action,
            media = media,
            actionType = actionType,
            enabled = enabled,
        )
    }

    // The icon of each playback control; other control actions have no playback button.
    private fun actionTypeOf(action: PlayerAction.ControlAction): ActionType =
        when (action) {
            // Play, Pause, Stop, Next, Previous and Close are matched by equality as single
            // values, while the step actions are matched by type, so any duration maps to the same
            // icon.
            PlayerAction.ControlAction.Play -> ActionType.Play
            PlayerAction.ControlAction.Pause -> ActionType.Pause
            PlayerAction.ControlAction.Stop -> ActionType.Stop
            PlayerAction.ControlAction.Next -> ActionType.Next
            PlayerAction.ControlAction.Previous -> ActionType.Previous
            PlayerAction.ControlAction.Close -> ActionType.Close
            is PlayerAction.ControlAction.StepForward -> ActionType.StepForward
            is PlayerAction.ControlAction.StepBackward -> ActionType.StepBackward
            else -> throw IllegalArgumentException("No playback button for $action")
        }
}
