package app.accessibility

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

@Composable
public fun AccessibilityPriorityWrapper(
    priority: ProgressLevel,
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit
) {
    // Apply accessibility properties to the semantics of this Box container;
    // the caller's modifier is handed to the content
    val accessibleModifier = Modifier.semantics {
        isTraversalGroup = true
        // Lower values are visited earlier among sibling traversal groups.
        traversalIndex = priority.value
    }

    Box(
        modifier = accessibleModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Caller's modifier goes to the content, not the Box, so its layout applies inside the
        // wrapper.
        content(modifier)
    }
}
