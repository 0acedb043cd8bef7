/*
 * Fills the "%@" markers of a label with progress text. Only PlaybackInfo items are kept, and they
 * are folded over the label in order. Because replace swaps every occurrence, the first
 * DurationInfo fills all markers and any later ones find none. A label with no PlaybackInfo items
 * comes back unchanged.
 */
package app.presentation.mapper

import app.builder.PlaceholderLabel
import app.builder.PlaybackInfo

internal class PlaceholderLabelUiMapper(
    private val progressUiMapper: ProgressUiMapper,
) {
    fun map(placeholderLabel: PlaceholderLabel): String =
        placeholderLabel.label.replaceAllTokens(placeholderLabel.placeholderItems.filterIsInstance<PlaybackInfo>())

    private fun String.replaceAllTokens(tokens: List<PlaybackInfo>): String =
        tokens.fold(this) { acc, token -> acc.replaceToken(token) }

    /**
     * With the label "Reste %@" and one DurationInfo, the marker becomes whatever
     * ProgressUiMapper.format returns.
     */
    private fun String.replaceToken(token: PlaybackInfo): String =
        when (token) {
            is PlaybackInfo.DurationInfo ->
                replace(
                    oldValue = "%@",
                    newValue =
                        progressUiMapper.format(
                            value = token.progress,
                            contentPlaybackState = token.contentPlaybackState,
                        ),
                    ignoreCase = false,
                )
        }
}
