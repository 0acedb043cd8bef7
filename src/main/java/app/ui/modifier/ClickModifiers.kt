/*
 * Adds click handling with no visual indication, plus a click label for accessibility.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit, accessibility: String): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onClick, so the wrapper lambda keeps its identity across recompositions until a
    // different onClick is passed.
    val onClickLambda = remember(onClick) { { onClick() } }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClickLabel = accessibility,
        onClick = onClickLambda
    )
}
