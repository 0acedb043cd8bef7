/*
 * Turns a domain Image into its UI model, keeping its URL and description and choosing a Compose
 * shape from the image's shape.
 */
package app.player.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.player.Image
import app.progress.ImageUiModel

class ImageUiMapper {
    /**
     * Circle images are drawn round, square ones with rounded corners. Without the overlay (while
     * an ad plays) the image is shown disabled.
     */
    fun mapImage(image: Image, showOverlay: Boolean = true): ImageUiModel =
        ImageUiModel(
            url = image.url,
            contentDescription = image.contentDescription,
            shape = when (image.shape) {
                Image.ImageShape.Circle -> CircleShape
                // Square images get a fixed 8 dp corner radius.
                Image.ImageShape.Square -> RoundedCornerShape(8.dp)
            },
            enabled = showOverlay,
        )
}
