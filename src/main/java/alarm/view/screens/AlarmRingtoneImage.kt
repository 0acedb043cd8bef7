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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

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
            .background(parseColor(color), shape)
            .padding(2.dp),
    ) {
        // The size argument only goes into the image request; the drawn size comes from modifier,
        // 28dp by default. Crop fills the padded box and clip rounds the corners to match the
        // background.
        AsyncImage(
            model = forwardRingtoneImageLabel(iconId, size),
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
