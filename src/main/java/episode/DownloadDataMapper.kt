package episode

import androidx.annotation.DrawableRes

/** The download line of an episode row: its label, with an icon when there is one. */
data class DownloadDataMapper(
    val label: String,
    @DrawableRes val iconRes: Int?,
)
