/*
 * Splits one CardBackground across a card so that each kind is painted by one helper alone.
 * Default is painted by the container color, Painter by the modifier, and Image by
 * cardBackgroundImage. The Painter modifier clips before it paints, so the paint follows the
 * shape's corners. The other helpers leave each background that isn't theirs alone.
 */
package app.card.widgets

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.theme2.Overlay
import app.ui.model.CardBackground
import theme.appColors
import widgets.RfImage

/** A painted card background is drawn under the card, clipped to its [shape]. */
@Composable
fun Modifier.cardBackground(background: CardBackground, shape: Shape): Modifier = when (background) {
    is CardBackground.Painter -> clip(shape).setImageOverlayGradient(background.paint, Overlay.Gradient.Direction.VERTICAL)
    is CardBackground.Default, is CardBackground.Image -> this
}

/** The default background uses the page's secondary color; painted and image ones let theirs show. */
@Composable
fun cardContainerColor(background: CardBackground): CardColors = CardDefaults.cardColors(
    containerColor = when (background) {
        is CardBackground.Default -> MaterialTheme.appColors.background.secondary
        is CardBackground.Painter, is CardBackground.Image -> Color.Transparent
    },
    contentColor = MaterialTheme.appColors.content.primary,
)

/** Draws an image background at [alpha] under its overlay, filling the card. */
@Composable
fun cardBackgroundImage(scope: BoxWithConstraintsScope, background: CardBackground.Image, alpha: Float) {
    // Alpha comes before the overlay in the chain, so the fade covers both the image and its
    // overlay: at 0.5 both show at half strength. fillMaxSize stretches the image over the whole
    // card.
    RfImage(
        background.image,
        Modifier
            .fillMaxSize()
            .alpha(alpha)
            .setImageOverlayGradient(background.overlay, Overlay.Gradient.Direction.VERTICAL),
    )
}
