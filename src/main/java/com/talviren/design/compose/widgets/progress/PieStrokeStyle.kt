package com.talviren.design.compose.widgets.progress

/**
 * How the ring of a pie progress indicator is drawn (see internal.PieStroke).
 */
sealed interface PieStrokeStyle {
    data object Determinate : PieStrokeStyle
    data object Indeterminate : PieStrokeStyle
}
