/*
 * Shows an image over a full-screen background with a caption below it, and lets the user zoom the
 * image between 1x and 4x by pinch or double tap and pan it while zoomed. Scale and offset are
 * remembered state shared by the gesture handlers and by the graphics layers that draw the image
 * and fade the caption. Each scale change also tells the caller whether the close button should
 * show, which is only at 1x.
 */
package app.layout.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex

import app.theme.space.rfSpace
import app.ui.model.SectionUiModel
import theme.appColors
import widgets.RfImage
import widgets.RfText

@Composable
fun LayoutImageDetailContent(
    layoutContent: SectionUiModel.ImageDetail,
    changeCloseButtonVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept within 1..4 by boundedScale and toggleZoom; 1 means not zoomed.
    var scale by remember { mutableStateOf(1f) }
    // Pan distance in unscaled units; it is multiplied by scale when drawn.
    var offset by remember { mutableStateOf(Offset.Zero) }

    fun updateScale(value: Float) {
        scale = value
        // Every scale change goes through here so the close button shows only when fully zoomed
        // out.
        changeCloseButtonVisibility(value == 1f)
    }

    fun toggleZoom() {
        // Double tap jumps straight between 1x and 4x, skipping any pinch scale in between.
        if (scale == 1f) {
            updateScale(4f)
        } else {
            // Cleared on zoom-out so the next zoom-in starts centred.
            offset = Offset.Zero
            updateScale(1f)
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.background(MaterialTheme.appColors.background.primary).fillMaxSize(),
    ) {
        RfImage(
            uiModel = layoutContent.image,
            modifier =
                modifier
                    .align(Alignment.CenterHorizontally)
                    .aspectRatio(16f / 9f, false)
                    .graphicsLayer {
                        // Keeps the zoomed image from being moved past its own edges
                        val maxTranslationX = size.width * (scale - 1) / 2
                        val maxTranslationY = size.height * (scale - 1) / 2
                        // For example, a 1000 px wide image at scale 4 may shift at most 1000 * 3
                        // / 2 = 1500 px either way; at scale 1 the limit is 0, so the image cannot
                        // move.
                        translationX = (offset.x * scale).coerceIn(-maxTranslationX, maxTranslationX)
                        translationY = (offset.y * scale).coerceIn(-maxTranslationY, maxTranslationY)
                        scaleX = scale
                        scaleY = scale
                    }.fillMaxWidth()
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onDoubleTap = {
                                toggleZoom()
                            },
                        )
                    }.zIndex(1f)
                    .pointerInput(Unit) {
                        detectTransformGestures(panZoomLock = true) { _, pan, zoom, _ ->
                            val newScale = zoom.boundedScale(scale)
                            // Pan is added only if the scale before this event was above 1; at 1x
                            // the offset is cleared.
                            offset = if (scale > 1f) offset + pan else Offset.Zero
                            updateScale(newScale)
                        }
                    }.semantics {
                        // The description is set only when the model provides one.
                        layoutContent.image.contentDescription?.let {
                            contentDescription = it
                        }
                    },
        )

        // Caption alpha is 2 - scale clamped to 0..1, so it is fully visible at 1x, half at 1.5x
        // and gone from 2x up.
        RfText(
            textUiModel = layoutContent.caption,
            color = MaterialTheme.appColors.content.secondary,
            modifier =
                Modifier
                    .graphicsLayer {
                        // Fades the caption out while the image is zoomed in
                        alpha = (2 - scale).coerceIn(0f, 1f)
                    }.padding(
                        vertical = MaterialTheme.rfSpace.small4,
                        horizontal = MaterialTheme.rfSpace.medium2,
                    ),
        )
    }
}

/**
 * Multiplies the gesture's zoom factor by the current scale and clamps the result, so zoom 1.5 at
 * scale 3 gives 4.5, capped to 4.
 */
private fun Float.boundedScale(scale: Float): Float = (this * scale).coerceIn(1f, 4f)
