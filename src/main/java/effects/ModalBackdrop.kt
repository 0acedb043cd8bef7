/*
 * A full-size black overlay whose opacity the caller controls.
 */
package effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Dims what lies under a modal; at alpha 1 it hides it completely.
 */
@Composable
fun ModalBackdrop(alpha: Float, modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxSize follows. Alpha 0.5 gives half-transparent
    // black and 0 leaves the content fully visible.
    Box(modifier.fillMaxSize().background(Color.Black.copy(alpha = alpha)))
}
