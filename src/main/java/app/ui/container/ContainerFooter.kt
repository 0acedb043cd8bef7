/*
 * Centers one footer accessory in a box and passes the accessory and the enabled flag unchanged to
 * DropZoneMini.
 */
package app.ui.container

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.model.Accessory
import widgets.DropZoneMini

/** Renders [footer] centered in a box. */
@Composable
fun ContainerFooter(
    footer: Accessory,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The caller's modifier applies to the box, not to the inner widget.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        DropZoneMini(footer, enabled)
    }
}
