package ui.mapper

import app.builder.WidgetContent
import app.builder.PlayerState2
import app.ui.model.ImageUiModel
import button.ButtonContent
import resources.Strings

class PlayPauseMapper(private val strings: Strings) {

    fun mapPlayIcon(content: WidgetContent.PlaybackItem.PlaybackIcon) = ButtonContent.Icon(
        image = ImageUiModel.Resource(getIcon(content.playbackState), null),
    )

    fun mapPlayLabel(content: WidgetContent.PlaybackItem.PlaybackText) = ButtonContent.Text(
        label = getLabel(content.playbackState),
        iconModel = null,
    )

    /**
     * Pausable is checked before stoppable; any state that is neither, including every non-playing
     * state, shows play.
     */
    private fun getIcon(type: PlayerState2): String =
        if (type is PlayerState2.Playing.Pausable) {
            "ic_pause_filled.xml"
        } else if (type is PlayerState2.Playing.Stoppable) {
            "ic_stop_filled.xml"
        } else {
            "ic_play_filled.xml"
        }

    /**
     * Follows the same order as the icon choice so the label always matches the icon for a given
     * state.
     */
    private fun getLabel(type: PlayerState2): String = if (type is PlayerState2.Playing.Pausable) {
        strings.pauseLabel()
    } else if (type is PlayerState2.Playing.Stoppable) {
        strings.stopLabel()
    } else {
        strings.playLabel()
    }
}
