package sortmodels

import com.talviren.design.utils.ClickAction

/** The close button of a filter sheet. */
data class CloseButtonUiModel(
    val label: String,
    val onClose: ClickAction,
)
