/*
 * Subcomposes content under slotId and measures every resulting measurable with the same
 * constraints, returning the placeables in emission order.
 */
package app.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

fun SubcomposeMeasureScope.getPlaceable(slotId: Any?, constraints: Constraints, content: @Composable () -> Unit): List<Placeable> {
    return this.subcompose(slotId, content).map { it.measure(constraints) }
}
