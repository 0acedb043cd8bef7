/*
 * Builds the extended player's bottom bar model from the playback state. ThemeUiMapper picks the
 * colour theme from the current item's paint, ControlButtonUiMapper turns each control into an
 * icon button, and ActionFactory supplies what each button runs. The enabled flag is worked out
 * once and applied to every button.
 */
package app.player.ui

import app.di15.ActionType
import app.player.PlaybackSegment
import app.player.PlaybackSpeed
import app.player.PlayerControl
import app.player.PlayerState
import app.player.requireCurrentItem
import app.progress.ActionBarUiModel
import app.progress.ButtonUiModel
import app.progress.toProgressList
import app.ui.action.ActionFactory

/**
 * Holds no state of its own; each call works only on the given PlayerState.Playback.
 */
class ActionRowUiMapper(
    private val themeUiMapper: ThemeUiMapper,
    private val controlButtonUiMapper: ControlButtonUiMapper,
    private val actionFactory: ActionFactory,
) {
    /**
     * Exhaustive one-to-one mapping; a new PlaybackSpeed value stops this when from compiling
     * until it is mapped, e.g. Fast gives the FastSpeed icon.
     */
    private fun speedActionType(speed: PlaybackSpeed): ActionType =
        when (speed) {
            PlaybackSpeed.VerySlow -> ActionType.VerySlowSpeed
            PlaybackSpeed.Slow -> ActionType.SlowSpeed
            PlaybackSpeed.Normal -> ActionType.NormalSpeed
            PlaybackSpeed.Fast -> ActionType.FastSpeed
            PlaybackSpeed.VeryFast -> ActionType.VeryFastSpeed
            PlaybackSpeed.SuperFast -> ActionType.SuperFastSpeed
            PlaybackSpeed.UltraFast -> ActionType.UltraFastSpeed
        }

    /**
     * The extended player's bottom bar: the player's auxiliary controls in their order (the
     * speed control shows the current speed and opens the speed sheet), then the playlist
     * button. Disabled while an ad plays.
     */
    fun createActionBar(playerState: PlayerState.Playback): ActionBarUiModel {
        // The bar's theme follows this item's paint type, so a Dark paint gives FIXED_DARK
        // buttons.
        val media = playerState.requireCurrentItem()
        val theme = themeUiMapper.mapTheme(media.paint.type)
        // Applied to every button, including the playlist button, so while an ad plays the whole
        // bar is disabled.
        val enabled = playerState.playbackType !is PlaybackSegment.Ad
        // Controls come from the player-level auxiliary actions, not from the media; mapNotNull
        // drops controls of other kinds and actionable ones that createControlButton turns down,
        // such as title controls.
        val controlButtons = playerState.availableActions.auxiliaryActions.mapNotNull { control ->
            when (control) {
                is PlayerControl.SpeedControl ->
                    // Opens the speed sheet.
                    controlButtonUiMapper.createButton(theme, speedActionType(playerState.playbackSpeed), actionFactory.onRefresh(), enabled)
                is PlayerControl.ActionableControl -> controlButtonUiMapper.createControlButton(theme, control, enabled)
                else -> null
            }
        }
        // Asks for the Playlist content type when clicked.
        val playlistButton: ButtonUiModel = controlButtonUiMapper.createButton(
            theme,
            ActionType.Playlist,
            actionFactory.onRequest(PlayerContentUiType.Playlist),
            enabled,
        )
        // The playlist button is always last: two auxiliary buttons give a bar of three.
        return ActionBarUiModel(theme = theme, buttons = (controlButtons + playlistButton).toProgressList())
    }
}
