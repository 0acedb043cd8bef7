/*
 * Sums the start and end padding resolved for the given layout direction, which defaults to
 * left-to-right.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

fun PaddingValues.horizontalPaddings(
    layoutDirection: LayoutDirection = LayoutDirection.Ltr
): Dp = this.calculateStartPadding(layoutDirection) + this.calculateEndPadding(layoutDirection)
