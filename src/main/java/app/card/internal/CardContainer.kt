/*
 * Draws a Material3 card whose modifier, container color and border are derived from a
 * CardBackground and an Overlay. drawCardContainer configures the Card, then drawCardContent fills
 * it with a BoxWithConstraints. Inside that box any image background is drawn before the caller's
 * content, so the content sits on top. cardBorder adds a stroke only for a solid overlay.
 */
package app.card.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.card.widgets.cardBackground
import app.card.widgets.cardBackgroundImage
import app.card.widgets.cardContainerColor
import app.ui.model.CardBackground
import app.ui.modifier.toComposeColor
import app.theme2.Overlay

@Composable
fun drawCardContainer(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    background: CardBackground = CardBackground.Default(),
    borderWidth: Dp = 2.dp,
    overlay: Overlay = Overlay.Default(),
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    Card(
        modifier = modifier.cardBackground(background, shape),
        shape = shape,
        colors = cardContainerColor(background),
        border = cardBorder(overlay, borderWidth),
    ) {
        drawCardContent(background, contentModifier, content)
    }
}

@Composable
fun drawCardContent(
    background: CardBackground,
    modifier: Modifier = Modifier,
    content: @Composable (BoxWithConstraintsScope.() -> Unit)
) {
    // BoxWithConstraints gives the content lambda its scope, so the caller can read the available
    // size.
    BoxWithConstraints(modifier) {
        // Only an Image background is drawn inside the box, with a fixed 0.66f argument; Default
        // and Painter draw nothing here.
        when (background) {
            is CardBackground.Image -> cardBackgroundImage(this, background, 0.66f)
            is CardBackground.Default,
            is CardBackground.Painter,
            -> Unit
        }
        // content runs after the background branch, so it is placed above any image.
        content()
    }
}

// Only a color overlay draws a border around the card.
@Composable
private fun cardBorder(overlay: Overlay, borderWidth: Dp): BorderStroke? {
    val border: BorderStroke? = when (overlay) {

        is Overlay.Transparent,
        is Overlay.Default,
        is Overlay.Gradient,
        -> null

        is Overlay.Solid -> {
            // The stroke uses the caller's borderWidth, which defaults to 2.dp, and the overlay's
            // color converted for Compose.
            BorderStroke(borderWidth, overlay.color.toComposeColor())
        }
    }
    return border
}
