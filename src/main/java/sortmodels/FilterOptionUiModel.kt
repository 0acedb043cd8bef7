package sortmodels

import com.talviren.design.utils.ClickAction

/** One option row of a filter sheet. */
data class FilterOptionUiModel(
    val label: String,
    val contentDesc: String,
    val selected: Boolean,
    val displayHairLine: Boolean,
    val onOptionSelected: ClickAction,
)
