/*
 * Renders a square logo card whose size chooses its corner shape and image padding, and whose
 * background overlay paints two layers. The card gets the overlay as a gradient: a solid color
 * becomes a lighter-to-darker gradient. An inner box, inset by a one-dp hairline, repaints the
 * overlay plainly, so the outer fill shows only as a thin border ring. The image is centered
 * inside and is clickable only when an action is present.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shape.rfShape
import app.ui.model.LogoUiModel
import app.ui.model.Labeled
import app.theme2.Overlay
import app.theme2.PaintColor
import app.ui.modifier.toComposeColor
import app.ui.modifier.withBlackOverlay
import app.ui.modifier.withWhiteOverlay
import kotlin.collections.listOf

@Composable
fun Logo(
    uiModel: LogoUiModel,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    val shape = getLogoShape(size)
    // Gradient and solid overlays need a transparent container so the background drawn by the
    // modifier beneath stays visible; any other overlay gets a white card.
    val colors = CardDefaults.cardColors(
        containerColor = when (uiModel.background) {
            is Overlay.Gradient, is Overlay.Solid -> Color.Transparent
            else -> Color.White
        },
    )
    Card(
        modifier = logoBackground(modifier.size(size).clip(shape), uiModel),
        shape = shape,
        colors = colors,
        content = {
            Box(
                logoContentBackground(
                    Modifier.padding(hairlineWidth).clip(shape),
                    uiModel

                ), contentAlignment = Alignment.Center
            ) {
                // Example: at 40 dp the padding is 3 dp minus the 1 dp hairline, so the image sits
                // 2 dp inside the inner box and 3 dp from the card edge.
                val defaultModifier = Modifier.fillMaxWidth()
                    .padding(
                        getLogoPadding(size)
                                -
                                // Comme on a un border on le déduit du padding.
                                hairlineWidth
                    )
                    .withTrigger(uiModel.action)
                RfImage(
                    uiModel.image,
                    defaultModifier.semantics {
                        // A null description sets nothing, leaving the image without one.
                        uiModel.contentDescription?.let {
                            contentDescription = it
                        }
                    },
                )
            }
        },
    )
}

/**
 * With no action the receiver is returned unchanged; otherwise it becomes clickable, announced as
 * a button using the action label.
 */
private fun Modifier.withTrigger(action: Labeled?): Modifier =
    action?.let {
        clickable(onClickLabel = it.label, role = Role.Button) {
            it.onClick()
        }
    } ?: this

/**
 * Used both as the inner box inset and as the amount taken off the image padding.
 */
private val hairlineWidth = 1.dp

@Composable
fun getLogoPadding(size: Dp): Dp {
    return when {
        // Inclusive bound: 24 dp still gets 2 dp.
        size <= 24.dp -> {
            2.dp
        }

        else -> {
            3.dp
        }
    }
}

@Composable
fun getLogoShape(size: Dp): Shape {
    return when {
        // Bounds are inclusive: up to 24 dp is small, 25 to 56 dp medium, above 56 dp large.
        size <= 24.dp -> {
            MaterialTheme.rfShape.small
        }

        size <= 56.dp -> {
            MaterialTheme.rfShape.medium
        }

        else -> {
            MaterialTheme.rfShape.large
        }
    }
}

@Composable
private fun logoBackground(modifier: Modifier, uiModel: LogoUiModel): Modifier =
    when (val bg = uiModel.background) {
        is Overlay.Gradient -> modifier.background(
            Brush.verticalGradient(bg.colors.map { it.toComposeColor() }),
        )

        is Overlay.Solid -> modifier.background(
            getLogoGradient(bg.color),
        )

        else -> modifier
    }

/**
 * Vertical gradient from the color with a 0.2 white overlay at the top to the same color with a
 * 0.2 black overlay at the bottom.
 */
@Composable
private fun getLogoGradient(background: PaintColor): Brush {
    return Brush.verticalGradient(
        listOf(
            withWhiteOverlay(background.toComposeColor(), 0.2f),
            withBlackOverlay(background.toComposeColor(), 0.2f),
        ),
    )
}

/**
 * For solid overlays this layer uses the flat color, unlike the outer gradient. Other overlays
 * return the modifier untouched, so the white card shows through.
 */
@Composable
private fun logoContentBackground(modifier: Modifier, uiModel: LogoUiModel): Modifier =
    when (val bg = uiModel.background) {
        is Overlay.Gradient -> modifier.background(
            Brush.verticalGradient(bg.colors.map { it.toComposeColor() }),
        )

        is Overlay.Solid -> modifier.background(
            bg.color.toComposeColor(),
        )

        else -> modifier
    }
