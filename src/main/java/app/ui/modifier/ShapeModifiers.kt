/*
 * Maps each ImageSize to the matching corner shape from the theme shapes, read through
 * MaterialTheme, so it can only be called from composition.
 */
package app.ui.modifier

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.shape.rfShape as appShapes
import sizes.ImageSize

@Composable
fun ImageSize.toShape(): CornerBasedShape = when (this) {
    ImageSize.NONE -> MaterialTheme.appShapes.none
    ImageSize.SMALL -> MaterialTheme.appShapes.small
    ImageSize.MEDIUM -> MaterialTheme.appShapes.medium
    ImageSize.LARGE -> MaterialTheme.appShapes.large
    ImageSize.EXTRA_LARGE -> MaterialTheme.appShapes.extraLarge
    ImageSize.FULL -> MaterialTheme.appShapes.full
}
