/*
 * Holds the layout spacing group, with container item padding defaulting to MEDIUM_2 on both axes.
 */
package app.theme.space

import androidx.compose.ui.unit.Dp

data class RfLayoutSpacings(
    val contentHorizontal: Dp,
    val contentBottom: Dp,
    val section: Dp,
    val containerItemHorizontal: Dp = SpacingSize.MEDIUM_2.value,
    val containerItemVertical: Dp = SpacingSize.MEDIUM_2.value,
)
