package app.shell

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.model.TextUiModel
import theme.appColors
import widgets.RfText

/** Alert strip. Animates to zero height and shows no text when there is no alert. */
@Composable
fun AlertBar(text: TextUiModel?) {
    // The height animates between 22dp and 0dp; named iconSize, it sizes the whole strip, not an
    // icon.
    val iconSize by animateDpAsState(if (text != null) 22.dp else 0.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(iconSize)
            .background(color = MaterialTheme.appColors.background.opinion.negative),
        contentAlignment = Alignment.TopStart,
    ) {
        // Text is dropped as soon as the alert becomes null, while the background keeps collapsing
        // through the animation.
        if (text != null) {
            // Text uses the primary content color on top of the negative status color.
            val content = MaterialTheme.appColors.content
            RfText(
                textUiModel = text,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                color = content.primary,
            )
        }
    }
}
