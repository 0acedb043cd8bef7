package state

import com.talviren.radio.talviren.android.screen.show.ShowTabViewModel

/**
 * The body of a show's screen: its two tabs (the show's series, its diffusions), the show and
 * episode to share, and whether the series tab is shown (a series has none of its own).
 */
data class ShowBodyState(
    val series: ShowTabViewModel.ShowTabParams,
    val diffusions: ShowTabViewModel.ShowTabParams,
    val shareShowId: String?,
    val selectedShareEpisodeId: String?,
    val displaySeries: Boolean,
)
