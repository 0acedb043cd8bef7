/*
 * Fills playback-progress text into a label template. formatLabel keeps only the PlaybackInfo
 * entries of placeholderItems and applies them in list order, each replacing the %@ mark with the
 * label ProgressUiMapper builds from that item's progress and playback state.
 */
package app.ui.mapping

import app.builder.PlaceholderLabel
import app.builder.PlaybackInfo
import ui.mapper.ProgressUiMapper

class PlaceholderLabelFormatter(
    private val listeningProgressUiMapper: ProgressUiMapper,
) {

    /**
     * String.replace substitutes every occurrence of the mark, so "Left: %@" with one DurationInfo
     * becomes "Left: " followed by the mapped label.
     */
    private fun String.replacePlaceholder(item: PlaybackInfo): String =
        when (item) {
            is PlaybackInfo.DurationInfo -> replace(
                oldValue = PLACEHOLDER_MARK,
                newValue = listeningProgressUiMapper.mapProgress(
                    progress = item.progress,
                    contentPlaybackState = item.contentPlaybackState
                ).label,
            )
        }

    /**
     * An empty list returns the template unchanged.
     */
    private fun String.replacePlaceholders(items: List<PlaybackInfo>): String {
        var formattedLabel = this
        items.forEach {
            formattedLabel = formattedLabel.replacePlaceholder(it)
        }
        return formattedLabel
    }

    fun formatLabel(placeholderLabel: PlaceholderLabel): String =
        placeholderLabel.label.replacePlaceholders(placeholderLabel.placeholderItems.filterIsInstance<PlaybackInfo>())

    private companion object {

        private const val PLACEHOLDER_MARK = "%@"
    }
}
