/*
 * Two header kinds as data classes; an episode header may leave out its subtitle, which then
 * defaults to null.
 */
package bottomsheet

import textresource.TextResource
import thumbnail.Thumbnail

/** The header of a bottom action sheet: a plain text, or an episode's thumbnail, title and subtitle. */
sealed interface BottomSheetHeaderState {
    data class DefaultHeaderState(val text: TextResource) : BottomSheetHeaderState

    data class EpisodeHeaderState(
        val thumbnail: Thumbnail,
        val title: TextResource,
        val subtitle: TextResource? = null,
    ) : BottomSheetHeaderState
}
