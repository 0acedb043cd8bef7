/*
 * Renders square, shape-clipped player artwork that Coil loads asynchronously from a URL.
 * PlayerImage unpacks an ImageUiModel and forwards it to PlayerImageFromUrl, which builds the
 * image request and applies the layout modifiers.
 */
package player.display

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.progress.ImageUiModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Precision
import coil3.size.Scale
import player.view.common.disabledModifier

/**
 * Image to be displayed in the player. Handles null city.
 *
 * @param image The image to display.
 * @param modifier A modifier for the Composable
 */
@Composable
fun PlayerImage(
    image: ImageUiModel,
    modifier: Modifier = Modifier,
) {
    // Blank or null descriptions become null, so the image gets no accessibility label instead of
    // an empty one.
    PlayerImageFromUrl(
        url = image.url,
        city = image.contentDescription.takeIf { !it.isNullOrBlank() },
        shape = image.shape,
        modifier = modifier,
        enabled = true,
    )
}

@Composable
fun PlayerImageFromUrl(
    url: String,
    city: String? = null,
    shape: Shape,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // INEXACT precision lets Coil decode at a size that need not match the layout exactly, and
    // FILL agrees with the Crop content scale.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .precision(Precision.INEXACT)
        .scale(Scale.FILL)
        .build()
    val contentScale = ContentScale.Crop
    // Modifier order matters: the 1:1 aspect ratio comes first, then the shape clip, then the
    // disabled styling.
    AsyncImage(
        imageRequest,
        city,
        modifier
            .aspectRatio(1f)
            .clip(shape)
            .disabledModifier(enabled),
        contentScale = contentScale,
    )
}
