package events

import com.talviren.design.compose.widgets.SnackDurationProperty
import com.talviren.design.utils.ClickAction

/**
 * A snackbar to show through CompatSnackbarHostState: its [message], how long it stays, and what
 * runs on its action or when it is dismissed.
 */
data class SnackbarEvent(
    val message: String,
    val durationProperty: SnackDurationProperty = SnackDurationProperty.SHORT,
    val action: ClickAction? = null,
    val dismissAction: ClickAction? = null,
)
