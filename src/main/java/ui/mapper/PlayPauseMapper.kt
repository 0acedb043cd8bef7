/*
 * Maps a playback state to a play, pause or stop button, as an icon resource for icon items or a
 * localized label for text items.
 */
package ui.mapper

import app.builder.ContentItem as WidgetContent
import app.builder.ContentPlaybackState
import app.ui.model.ImageUiModel
import button.ButtonContent
import strings.Strings

class PlayPauseMapper(private val strings: Strings) {

    fun mapPlayIcon(content: WidgetContent.PlaybackItem.Icon) = ButtonContent.Icon(
        imageUiModel = ImageUiModel.Resource(getIcon(content.contentPlaybackState), null),
    )

    fun mapPlayLabel(content: WidgetContent.PlaybackItem.Text) = ButtonContent.Text(
        text = getLabel(content.contentPlaybackState),
        icon = null,
    )

    /**
     * Pausable shows pause, NotPausable shows stop, and every other state falls back to play;
     * getLabel follows the same three cases, so the icon and label agree.
     */
    private fun getIcon(type: ContentPlaybackState): String =
        if (type is ContentPlaybackState.PausableState.Pausable) {
            "ic_pause_filled.xml"
        } else if (type is ContentPlaybackState.PausableState.NotPausable) {
            "ic_stop_filled.xml"
        } else {
            "ic_play_filled.xml"
        }

    private fun getLabel(type: ContentPlaybackState): String = if (type is ContentPlaybackState.PausableState.Pausable) {
        strings.pauseLabel()
    } else if (type is ContentPlaybackState.PausableState.NotPausable) {
        strings.stopLabel()
    } else {
        strings.playLabel()
    }
}
