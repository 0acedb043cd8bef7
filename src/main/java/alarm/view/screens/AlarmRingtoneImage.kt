package alarm.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import image.CyviVex
import image.ImageType
import org.koin.compose.koinInject

/**
 * Ringtone icon loaded from its id, drawn on a rounded background of the given color.
 */
@Composable
fun RingtoneImage(
    iconId: String,
    color: String,
    modifier: Modifier = Modifier.size(28.dp),
    size: Int = 120,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
) {
    // Background is painted before padding, so the 2dp inset leaves a colored rim around the
    // image. The color string is parsed on every recomposition.
    Box(
        modifier = modifier
            .background(color.toColor(), shape)
            .padding(2.dp),
    ) {
        // The size argument only goes into the image request; the drawn size comes from modifier,
        // 28dp by default. Crop fills the padded box and clip rounds the corners to match the
        // background.
        AsyncImage(
            model = getImageUrl(iconId, size),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .matchParentSize()
                .clip(shape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Generates image URL for alarm icons
 *
 * @param iconId The ID of the icon
 * @param size The desired image size
 * @return URL string for the image
 */
@Composable
fun getImageUrl(iconId: String, size: Int): String {
    // A new CyviVex is resolved from Koin on every call, so this only works inside a
    // composition where Koin is available.
    return koinInject<CyviVex>()
        .imageUrl(iconId, ImageType.Square, size)
}

// Parses a "#RRGGBBAA" hex string.
fun String.toColor(): Color {
    // Each pair of hex digits becomes one 0..255 channel, in red, green, blue, alpha order;
    // "#FF000080" gives 255, 0, 0, 128, which is red at about half opacity. A pair that is not
    // valid hex throws NumberFormatException.
    val components = removePrefix("#").chunked(2).map { it.toInt(16) }
    // Fewer than eight hex digits throws an index error here. Digits past the eighth are parsed
    // but ignored.
    return Color(components[0], components[1], components[2], components[3])
}
