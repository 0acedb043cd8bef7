/*
 * Closed hierarchy of player commands. ControlAction holds parameterless control objects, step
 * durations, a playlist jump and a speed change, and Seek sits beside it.
 */
package app.player

import kotlin.time.Duration

sealed interface PlayerAction {

  sealed interface ControlAction : PlayerAction {
    data object Close : ControlAction
    data object Play : ControlAction
    data object Pause : ControlAction
    data object Stop : ControlAction
    data object Next : ControlAction
    data object Previous : ControlAction
    data object SkipAd : ControlAction
    data object BackToLive : ControlAction

    data class StepForward(
      val duration: Duration,
    ) : ControlAction

    data class StepBackward(
      val duration: Duration,
    ) : ControlAction

    data class GoToPlaylistItem(
      val mediaId: String
    ) : ControlAction

    data class UpdatePlaybackSpeed(
      val playbackSpeed: PlaybackSpeed,
    ) : ControlAction
  }

  /**
   * Seek is a PlayerAction but not a ControlAction, so a `when` that matches only ControlAction
   * will not handle it.
   */
  data class Seek(
    val to: Duration
  ) : PlayerAction
}
