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
import app.card.internal.CardInfo
import app.card.internal.CardTitles
import app.card.internal.RfCard
import app.card.internal.TopInfo
import app.card.internal.getContentPadding
import app.card.widgets.dropZoneDefaultWidget
import app.shape.rfShape
import app.theme.isDark
import app.theme.space.rfSpacing
import app.ui.model.CardModel
import app.ui.model.ImageShape
import view.theme.breakpoint.Orientation
import view.theme.breakpoint.rfBreakpoint

@Composable
fun renderCard(
    uiModel: CardModel.MiddleCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.round,
) {
    RfCard(
        uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        // This flag is taken from the incoming constraints before the Column pads them, and it
        // decides whether the image gets a weighted slot.
        val isMaxWidthFill = constraints.hasBoundedWidth
        Column(
            modifier = Modifier.padding(getContentPadding(uiModel)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every text block reads isDark() from the same running color, so its text contrast
            // follows that color.
            TopInfo(
                topInfo = uiModel.topInfo,
                isDarkText = uiModel.painters.running.color.isDark(),
                modifier = Modifier.padding(bottom = MaterialTheme.rfSpacing.space8),
            )
            showMiddleImage(this, uiModel, isMaxWidthFill)
            CardTitles(
                titles = uiModel.titles,
                isDarkText = uiModel.painters.running.color.isDark(),
                modifier = Modifier.padding(top = MaterialTheme.rfSpacing.space8),
            )
            CardInfo(
                cardInfo = uiModel.additionalInfo,
                isDarkText = uiModel.painters.running.color.isDark(),
                modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.rfSpacing.space8),
            )
            dropZoneDefaultWidget(
                dropZoneDefaultModel = uiModel.dropZoneDefault,
                isDarkText = uiModel.painters.running.color.isDark(),
                modifier =
                    Modifier
                        .padding(top = MaterialTheme.rfSpacing.space12)
                        .fillMaxWidth(),
            )
        }
    }
}

/**
 * The ColumnScope is passed in explicitly because weight is a scope extension.
 */
@Composable
private fun showMiddleImage(
    columnScope: ColumnScope,
    middleCard: CardModel.MiddleCard,
    isMaxWidthFill: Boolean,
) {
    when (MaterialTheme.rfBreakpoint.currentOrientation) {
        Orientation.Portrait -> {
            // A weight in a column measured without bounds has no remaining space to share, so the
            // weighted wrapper is used only when isMaxWidthFill is true and the image keeps its
            // natural size otherwise.
            if (isMaxWidthFill) {
                // weight(1f) only works inside a Column, so the image is wrapped in a Column
                // within the outer ColumnScope; it takes the leftover height and centres the image
                // vertically between the top info and the titles.
                with(columnScope) {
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
        // In landscape nothing is emitted, so the titles sit right under the top info.
        Orientation.Landscape -> {
            // No image in landscape
        }
    }
}

@Composable
private fun renderImage(middleCard: CardModel.MiddleCard) {
    // Round image shapes get extra horizontal inset; every other shape fills the full width with
    // no padding.
    val imagePadding =
        when (middleCard.imageUiModel) {
            is ImageShape.Round,
            is ImageShape.RoundWithProgress,
            -> PaddingValues(horizontal = MaterialTheme.rfSpacing.imageSpace)
            else -> PaddingValues()
        }
    CardImage(
        imageShape = middleCard.imageUiModel,
        painter = middleCard.painters.running.color,
        modifier =
            Modifier.padding(imagePadding)
                .fillMaxWidth(),
    )
}
