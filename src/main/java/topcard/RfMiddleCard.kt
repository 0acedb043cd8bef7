/*
 * Renders the middle card variant as a centered column inside RfCard, stacking badge info, an
 * optional image, titles, details and a drop zone, each separated by theme spacing. A single
 * dark-text flag, taken from the card background's content theme, is passed to every text-bearing
 * child so they style themselves consistently. The image appears only in portrait orientation, and
 * the bounded-height flag decides whether it takes a weighted share of the leftover height or its
 * natural size.
 */
package topcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.card.internal.CardImage
import app.card.internal.drawCardInfo
import app.card.internal.CardTitles
import app.card.internal.RfCard
import app.card.internal.TopInfo
import app.card.internal.getContentPadding
import app.card.widgets.dropZoneDefaultWidget
import app.shape.rfShape
import app.theme.isDark
import app.theme.space.rfSpace
import app.ui.model.CardModel
import app.ui.model.ImageShape
import view.theme.breakpoint.Orientation
import view.theme.breakpoint.getRfBreakpoint

@Composable
fun renderCard(
    uiModel: CardModel.MiddleCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.medium,
) {
    RfCard(
        uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        // This flag is taken from the incoming constraints before the Column pads them, and it
        // decides whether the image gets a weighted slot (a weight shares a bounded height only).
        val isMaxWidthFill = constraints.hasBoundedHeight
        // Computed once and passed to every child below, to TopInfo under the name isFixed, so all
        // text follows the same background theme.
        val isDarkText = uiModel.painters.background.contentTheme.isDark()
        Column(
            modifier = Modifier.padding(getContentPadding(uiModel)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopInfo(
                cardContent = uiModel.badge,
                isFixed = isDarkText,
                modifier = Modifier.padding(bottom = MaterialTheme.rfSpace.small4),
            )
            // The Column's own scope is passed in because weight exists only on ColumnScope, and
            // the helper needs it to give the image a weighted slot.
            showMiddleImage(this, uiModel, isMaxWidthFill)
            CardTitles(
                uiModel = uiModel.leading,
                isDark = isDarkText,
                modifier = Modifier.padding(top = MaterialTheme.rfSpace.small4),
            )
            drawCardInfo(
                additionalInfo = uiModel.details,
                isDark = isDarkText,
                modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.rfSpace.small4),
            )
            dropZoneDefaultWidget(
                dropZoneDefaultModel = uiModel.content,
                isDarkText = isDarkText,
                modifier =
                    Modifier
                        .padding(top = MaterialTheme.rfSpace.medium1)
                        .fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun showMiddleImage(
    columnScope: ColumnScope,
    middleCard: CardModel.MiddleCard,
    isMaxWidthFill: Boolean,
) {
    // Orientation is read from the theme breakpoint, so rotating the device can add or remove the
    // image without any change to the model.
    when (MaterialTheme.getRfBreakpoint().orientation) {
        Orientation.Portrait -> {
            if (isMaxWidthFill) {
                with(columnScope) {
                    // With weight 1 this column receives whatever height remains after the
                    // fixed-size siblings are measured, and the image is centered vertically
                    // inside that space.
                    Column(
                        modifier =
                            Modifier
                                .weight(1.0f),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        renderImage(middleCard)
                    }
                }
            } else {
                renderImage(middleCard)
            }
        }
        // Nothing is emitted here, so the titles sit directly below TopInfo.
        Orientation.Landscape -> {
            // No image in landscape
        }
    }
}

@Composable
private fun renderImage(middleCard: CardModel.MiddleCard) {
    // Round and RoundWithProgress images get medium2 padding on both sides, which narrows them.
    // Every other shape spans the full width.
    val imagePadding =
        when (middleCard.image) {
            is ImageShape.Round,
            is ImageShape.RoundWithProgress,
            -> PaddingValues(horizontal = MaterialTheme.rfSpace.medium2)
            else -> PaddingValues()
        }
    // Padding comes before fillMaxWidth, so the element fills the width while the image itself is
    // narrower by twice the horizontal padding.
    CardImage(
        uiModel = middleCard.image,
        cardBackgroundTheme = middleCard.painters.background.contentTheme,
        modifier =
            Modifier.padding(imagePadding)
                .fillMaxWidth(),
    )
}
