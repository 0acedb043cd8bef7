/*
 * Closed choice between a pie filled to a given fraction, not range-checked here, and an
 * indeterminate one.
 */
package com.talviren.design.compose.widgets.progress

/**
 * How the ring of a pie progress indicator is drawn (see internal.PieStroke); a [Determinate]
 * progress also fills the pie up to its [Determinate.value] (0f to 1f).
 */
sealed interface PieStrokeStyle {
    data class Determinate(val value: Float) : PieStrokeStyle
    data object Indeterminate : PieStrokeStyle
}
