/*
 * Maps each image size to the matching corner shape in the theme's rfShape set, so a card's clip
 * follows its image size. The result is read from the theme on every call.
 */
package app.util

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.shape.rfShape
import sizes.ImageSize

/** The theme shape of the same size as a card's image size. */
@Composable
fun rememberCardShape(size: ImageSize): CornerBasedShape = when (size) {
    // NONE maps to the theme's none shape, not to null.
    ImageSize.NONE -> MaterialTheme.rfShape.none
    ImageSize.SMALL -> MaterialTheme.rfShape.small
    ImageSize.MEDIUM -> MaterialTheme.rfShape.medium
    ImageSize.LARGE -> MaterialTheme.rfShape.large
    ImageSize.EXTRA_LARGE -> MaterialTheme.rfShape.extraLarge
    ImageSize.FULL -> MaterialTheme.rfShape.full
}
