package widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import coil3.compose.AsyncImage
import image.CyviVex
import app.ui.model.ImageUiModel
import app.ui.model.ImageUiModel.ImageAlignment
import app.ui.model.ImageUiModel.None
import app.ui.model.ImageUiModel.Remote
import app.ui.model.ImageUiModel.Resource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

@Composable
fun RfImage(
    uiModel: ImageUiModel,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    loading: @Composable () -> Unit = { Spinner() },
) {
    // The when is exhaustive over Remote, Resource and None; a new ImageUiModel subtype must be
    // handled here.
    when (uiModel) {
        is Remote -> {
            RemoteImage(
                uiModel,
                modifier,
                uiModel.alignment.toAlignment(),
                uiModel.contentScale.toContentScale(),
                colorFilter,
                placeholder,
                error,
            )
        }
        is Resource -> {
            Image(
                painter = painterResource(resolveIcon(uiModel.path)),
                contentDescription = uiModel.contentDescription,
                modifier = modifier,
                alignment = uiModel.alignment.toAlignment(),
                contentScale = uiModel.contentScale.toContentScale(),
                colorFilter = colorFilter,
            )
        }
        is None -> {
            // None renders the loading slot rather than an empty image, so a spinner shows until a
            // real model arrives.
            loading.invoke()
        }
    }
}

/**
 * The remote image's box takes the aspect ratio of its type, as StoryCardImage gives it to card
 * and story images: RemoteImage fills the box it is given, so a card that sets only its width (or
 * height) needs the ratio for the other side. Other images keep the modifier.
 */
fun Modifier.imageAspectRatio(uiModel: ImageUiModel): Modifier =
    if (uiModel is Remote) aspectRatio(uiModel.imageType.aspectRatio) else this

@Composable
private fun RemoteImage(
    uiModel: Remote,
    modifier: Modifier,
    alignment: Alignment?,
    contentScale: ContentScale?,
    colorFilter: ColorFilter?,
    placeholder: Painter?,
    error: Painter?,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The available width in pixels is used to request a suitably sized image.
        val sizePx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        val alignment2 = alignment ?: Alignment.Center
        // Remote images default to Crop when the model sets no scale, filling the box rather than
        // letterboxing.
        val contentScale2 = contentScale ?: ContentScale.Crop
        loadImage(
            uiModel,
            placeholder,
            error,
            alignment2,
            contentScale2,
            colorFilter,
            sizePx,
            modifier = Modifier.matchParentSize(),
        )
    }
}

@Composable
private fun loadImage(
    uiModel: Remote,
    placeholder: Painter?,
    error: Painter?,
    alignment: Alignment,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    widthPx: Int,
    modifier: Modifier,
) {
    AsyncImage(
        model = getImageUrl(uiModel, widthPx),
        contentDescription = uiModel.contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

@Composable
private fun getImageUrl(
    uiModel: Remote,
    size: Int,
): String {
    // CyviVex comes from Koin at composition, so a binding must be registered or this call
    // fails when the first remote image renders.
    val cyviVex = koinInject<CyviVex>()
    // The returned URL depends on the pixel width, so a different layout width yields a different
    // URL and a separate load.
    return cyviVex.imageUrl(uiModel.id, uiModel.imageType, size)
}

private fun ImageUiModel.ContentScale.toContentScale(): ContentScale =
    when (this) {
        ImageUiModel.ContentScale.CROP -> ContentScale.Crop
        ImageUiModel.ContentScale.FIT -> ContentScale.Fit
    }

private fun ImageAlignment.toAlignment(): Alignment =
    when (this) {
        ImageAlignment.CENTER -> Alignment.Center
        ImageAlignment.BOTTOM_START -> Alignment.BottomStart
        ImageAlignment.BOTTOM_CENTER -> Alignment.BottomCenter
    }
