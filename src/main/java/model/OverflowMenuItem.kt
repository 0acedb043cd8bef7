package model

import androidx.annotation.StringRes
import com.talviren.design.utils.ClickAction

/** An entry of an overflow menu: its label, its spoken description and what choosing it runs. */
data class OverflowMenuItem(
    @StringRes val titleRes: Int,
    @StringRes val contentDescriptionRes: Int,
    val action: ClickAction,
)
