/*
 * Builds the playback control buttons for the player UI from one playback snapshot. createButtons
 * reads the current media, the allowed actions and the segment once, then passes them to
 * createButton for each control. createButton hands icon, theme and click action to
 * PlaybackButtonUiMapper and decides only the enabled flag. The main button comes from
 * createFirstEnabledButton, which picks one of play, pause or stop. While an ad segment plays,
 * every button built here is disabled, because createButton checks the segment as well as
 * availability.
 */
package app.player.ui

import app.player.Media
import app.player.PlaybackSegment
import app.player.PlayerAction
import app.player.PlayerState
import app.player.requireCurrentItem
import app.progress.ButtonUiModel
import app.progress.PlaybackButtonsUiModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ButtonsUiMapper(
    private val playbackButtonUiMapper: PlaybackButtonUiMapper,
) {
    /**
     * A button is enabled only when its action is in the available set and the segment is not an
     * ad; for example, Next listed as available during an ad still comes out disabled.
     */
    private fun createButton(
        segment: PlaybackSegment,
        availableActions: Set<PlayerAction>,
        type: PlayerAction.ControlAction,
        media: Media,
    ): ButtonUiModel =
        playbackButtonUiMapper.createPlaybackButton(
            action = type,
            media = media,
            enabled = type in availableActions && segment !is PlaybackSegment.Ad,
        )

    // During an ad only the pause button is shown; otherwise the first enabled of play, pause and stop,
    // or a disabled play button when none of them is enabled.
    private fun createFirstEnabledButton(
        segment: PlaybackSegment,
        availableActions: Set<PlayerAction>,
        media: Media,
    ): ButtonUiModel =
        when (segment) {
            is PlaybackSegment.Ad ->
                createButton(
                    type = PlayerAction.ControlAction.Pause,
                    media = media,
                    segment = segment,
                    availableActions = availableActions,
                )

            else ->
                listOf(
                    createButton(
                        type = PlayerAction.ControlAction.Play,
                        media = media,
                        segment = segment,
                        availableActions = availableActions,
                    ),
                    createButton(
                        type = PlayerAction.ControlAction.Pause,
                        media = media,
                        segment = segment,
                        availableActions = availableActions,
                    ),
                    createButton(
                        type = PlayerAction.ControlAction.Stop,
                        media = media,
                        segment = segment,
                        availableActions = availableActions,
                    ),
                ).let { buttons -> buttons.firstOrNull { it.enabled } ?: buttons.first() }
        }

    /**
     * The media comes from requireCurrentItem, and that media, action set and segment are shared
     * by all five buttons: one main button plus next, previous and the two step buttons.
     */
    fun createButtons(playbackState: PlayerState.Playback): PlaybackButtonsUiModel {
        val media = playbackState.requireCurrentItem()
        // Converted to a set so the membership check in createButton is a set lookup; duplicate
        // entries collapse into one.
        val availableActions = playbackState.availableActions.playbackSimpleActions.toSet()
        val segment = playbackState.playbackType

        // For a non-ad segment where only Stop is available, the list is play, pause, stop and the
        // pick is the stop button; with nothing available it is the disabled play button.
        val primaryAction =
            createFirstEnabledButton(
                segment = segment,
                availableActions = availableActions,
                media = media,
            )

        // Step forward jumps 30 seconds and step backward 15 seconds; the duration travels inside
        // the action to the click handler, while the icon chosen for it does not depend on the
        // duration.
        return PlaybackButtonsUiModel(
            playbackButton = primaryAction,
            nextButton =
                createButton(
                    type = PlayerAction.ControlAction.Next,
                    media = media,
                    segment = segment,
                    availableActions = availableActions,
                ),
            previousButton =
                createButton(
                    type = PlayerAction.ControlAction.Previous,
                    media = media,
                    segment = segment,
                    availableActions = availableActions,
                ),
            stepForwardButton =
                createButton(
                    type = PlayerAction.ControlAction.StepForward(30.toDuration(DurationUnit.SECONDS)),
                    media = media,
                    segment = segment,
                    availableActions = availableActions,
                ),
            stepBackwardButton =
                createButton(
                    type = PlayerAction.ControlAction.StepBackward(15.toDuration(DurationUnit.SECONDS)),
                    media = media,
                    segment = segment,
                    availableActions = availableActions,
                ),
        )
    }
}
