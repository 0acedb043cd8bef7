package cell

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction
import download.DownloadProperty

/**
 * One playable row (an episode): what it shows, its play button's progress, its download, the
 * details its sheet shows, the data its analytics report, and its two click actions.
 */
data class PlayableCellProperty(
    val id: String,
    val title: String,
    val brandImageUrl: String?,
    @DrawableRes val brandFallbackResId: Int,
    val programmeName: String?,
    val date: String?,
    val hasDescription: Boolean,
    val duration: String?,
    val isPlaying: Boolean,
    @ColorRes val textColorRes: Int,
    @StyleRes val textStyleRes: Int,
    val downloadProperty: DownloadProperty,
    val dynamicProgressCircleProperty: DynamicProgressCircleProperty?,
    val cellDetails: Details,
    val onCellClick: ClickAction,
    val onActionClick: ClickAction,
    val showTitle: String?,
    val analyticsData: AnalyticsData,
) {
    /** [duration] in milliseconds, [publicationDate] as the episode gives it. */
    data class Details(
        val brandTitle: String?,
        val programmeTitle: String?,
        val duration: Long?,
        val publicationDate: Long?,
        val showTitle: String,
        val showDescription: String?,
        val showKind: String?,
    )

    /** What a click or delete on the row reports: the episode's station, titles, length and date. */
    data class AnalyticsData(
        val stationId: String?,
        val durationMillis: Long?,
        val date: Long?,
        val podcastTitle: String,
        val title: String?,
    )
}
