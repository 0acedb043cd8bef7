package player.display

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import common.disabledModifier
import m4.b
import app.progress.ImageUiModel
import z4.g_2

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
    // A blank description becomes null, so the image gets no city text instead of an empty one.
    PlayerImageFromUrl(
        url = image.url,
        city = image.description.takeIf { !it.isNullOrBlank() },
        shape = image.shape,
        modifier = modifier,
        enabled = true,
    )
}

/**
 * Draws a square image clipped to the given shape; enabled false applies the disabled modifier.
 */
@Composable
fun PlayerImageFromUrl(
    url: String,
    city: String? = null,
    shape: Shape,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The request is built per composition from the current context and the given url.
    val imageRequest = g_2.a_2(LocalContext.current)
        .c(url)
        .f(A4.c_2.INEXACT)
        .h(A4.f_2.d)
        .a()
    val contentScale = ContentScale.a()
    b(
        imageRequest,
        city,
        modifier
            .aspectRatio(1f)
            .clip(shape)
            .disabledModifier(enabled),
        contentScale = contentScale,
    )
}
