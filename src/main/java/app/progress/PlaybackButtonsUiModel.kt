/*
 * Groups five playback-control buttons, each a full ButtonUiModel with its own UiAction and
 * enabled flag.
 */
package app.progress

data class PlaybackButtonsUiModel(
    val playbackButton: ButtonUiModel,
    val nextButton: ButtonUiModel,
    val previousButton: ButtonUiModel,
    val stepForwardButton: ButtonUiModel,
    val stepBackwardButton: ButtonUiModel
)
