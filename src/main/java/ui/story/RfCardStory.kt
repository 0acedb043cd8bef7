/*
 * Draws a story card whose layers, from back to front, are a slowly zooming background image,
 * optional caller content, a vertical gradient overlay, and a bottom block with the title, logo,
 * subtitle and buttons. RfCardStory holds the zoom state and places every layer in one Box, so the
 * order of the calls decides what draws on top. The zoom is keyed on the title, so a new title
 * restarts it.
 */
package ui.story

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.shape.rfShape
import app.theme.space.rfSpace
import app.theme2.Overlay
import app.widgets.button.RfButton
import app.card.widgets.setImageOverlayGradient
import theme.rfColors
import kotlin.time.Duration.Companion.minutes
import widgets.Logo
import widgets.RfText
import widgets.RfImage
import widgets.imageAspectRatio
import ui.cardstory.CardStoryUiModel

@Composable
private fun BoxScope.CardStoryContent(uiModel: CardStoryUiModel) {
    // Anchored to the bottom-start corner of the enclosing Box, so the block sits over the lower
    // edge of the image.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(
                start = MaterialTheme.rfSpace.large1,
                end = MaterialTheme.rfSpace.large1,
                bottom = MaterialTheme.rfSpace.medium2,
            )
    ) {
        RfText(
            textUiModel = uiModel.title,
            color = MaterialTheme.rfColors.content.primary,
            modifier = Modifier.padding(bottom = MaterialTheme.rfSpace.small4)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(bottom = MaterialTheme.rfSpace.medium2)
        ) {
            Logo(uiModel = uiModel.logo, size = 32.dp)
            RfText(
                textUiModel = uiModel.subtitle,
                color = MaterialTheme.rfColors.content.primary,
                modifier = Modifier.padding(start = MaterialTheme.rfSpace.small2)
            )
        }
        Column {
            Row {
                // Weight 1f gives the primary button whatever row width the secondary button
                // leaves, and the whole row when there is no secondary button.
                RfButton(
                    uiModel.primaryButton,
                    modifier = Modifier
                        .weight(1f)
                )
                uiModel.secondaryButton?.let {
                    RfButton(
                        it,
                        modifier = Modifier
                            .padding(start = MaterialTheme.rfSpace.medium2)
                            .wrapContentWidth()
                    )
                }
            }
        }
    }
}

@Composable
private fun BoxScope.CardStoryOverlay(overlay: Overlay) {
    // matchParentSize makes the overlay as large as the Box without taking part in measuring it,
    // so the overlay covers the image without changing the card's size.
    Box(
        modifier = Modifier
            .matchParentSize()
            .setImageOverlayGradient(overlay, Overlay.Gradient.Direction.VERTICAL)
    )
}

@Composable
fun RfCardStory(uiModel: CardStoryUiModel, content: @Composable () -> Unit = {}) {
    Box {
        // A new title creates a fresh Animatable at 1f, so the zoom starts again from the original
        // size instead of keeping the old scale.
        val scale = remember(uiModel.title) { Animatable(initialValue = 1f) }
        // Slow zoom-in of the background image over one minute
        LaunchedEffect(uiModel.title) {
            // Scales linearly from 1f to 1.5f over 60,000 ms and then stays at 1.5f. A title
            // change or leaving composition cancels the animation.
            scale.animateTo(
                targetValue = 1.5f,
                animationSpec = tween(
                    durationMillis = 1.minutes.inWholeMilliseconds.toInt(),
                    easing = LinearEasing
                )
            )
        }
        // clip comes before graphicsLayer in the chain, so the scaled image is cut to the medium
        // shape and the zoom stays inside the card.
        RfImage(
            uiModel = uiModel.backgroundImage.imageUiModel,
            modifier = Modifier
                .clip(MaterialTheme.rfShape.medium)
                .fillMaxWidth()
                .imageAspectRatio(uiModel.backgroundImage.imageUiModel)
                .align(Alignment.Center)
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                }
        )
        // Drawn after the image but before the overlay and text, so caller content sits between
        // those layers.
        content()
        CardStoryOverlay(uiModel.overlay)
        CardStoryContent(uiModel)
    }
}
