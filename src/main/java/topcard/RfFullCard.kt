/*
 * Draws a full card inside RfCard as a column: a main area, then an optional bottom section. In
 * the main area, a Box layers the card image, a vertical overlay gradient, top info and
 * bottom-aligned titles. RfFullCard reads the constraints that RfCard's content scope exposes and
 * passes them on, so the image's sizing can depend on whether the height is bounded. Both sections
 * take their padding from getContentPadding.
 */
package topcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Constraints
import app.card.internal.CardImage
import app.card.internal.CardTitles
import app.card.internal.RfCard
import app.card.internal.TopInfo
import app.card.internal.drawCardInfo
import app.card.internal.getContentPadding
import app.card.widgets.dropZoneDefaultWidget
import app.card.widgets.setImageOverlayGradient
import app.shape.rfShape
import app.theme.isDark
import app.theme.space.rfSpace
import app.theme2.Overlay
import app.ui.model.CardModel
import app.ui.model.FooterZone

@Composable
public fun RfFullCard(
    uiModel: CardModel.FullCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.medium,
) {
    RfCard(
        modifier = modifier,
        uiModel = uiModel,
        shape = shape,
        content = {
            val cardConstraints = constraints
            Column {
                FullCardMainContent(uiModel = uiModel, constraints = cardConstraints)

                // visible only if dropzone or additionalInfo exist
                if (uiModel.details.isNotEmpty() || uiModel.content !is FooterZone.NoZone) {
                    // Shown when details is non-empty or content is any FooterZone other than
                    // NoZone; with empty details and NoZone the card ends after the main area.
                    FullCardBottomInfo(uiModel = uiModel)
                }
            }
        },
    )
}

@Composable
private fun FullCardBottomInfo(
    uiModel: CardModel.FullCard,
) {
    // Text darkness here follows the background theme, while the titles in the main area follow
    // the overlay theme.
    val isDark = uiModel.painters.background.contentTheme.isDark()
    Column(
        modifier = Modifier
            .padding(getContentPadding(uiModel)),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.medium2),
    ) {
        drawCardInfo(
            additionalInfo = uiModel.details,
            isDark = isDark,
        )
        dropZoneDefaultWidget(
            dropZoneDefaultModel = uiModel.content,
            isDarkText = isDark,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun FullCardMainContent(
    uiModel: CardModel.FullCard,
    constraints: Constraints,
) {
    val padding = getContentPadding(uiModel)
    // With a bounded height the image fills the whole card. With an unbounded height, such as
    // inside a vertically scrolling parent, it only fills the width.
    val imageModifier = if (constraints.hasBoundedHeight) {
        Modifier.fillMaxSize()
    } else {
        Modifier.fillMaxWidth()
    }
    Box {
        CardImage(
            uiModel = uiModel.image,
            cardBackgroundTheme = uiModel.painters.background.contentTheme,
            modifier = imageModifier,
        )

        // matchParentSize sizes the gradient to the Box that the other children define, so it
        // covers the image without making the Box larger.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .setImageOverlayGradient(uiModel.overlay, Overlay.Gradient.Direction.VERTICAL),
        )

        TopInfo(
            cardContent = uiModel.badge,
            isFixed = uiModel.painters.background.contentTheme.isDark(),
            modifier = Modifier.padding(padding),
        )

        // Only horizontal and bottom padding are applied, because the titles sit at the
        // bottom-start corner over the gradient.
        CardTitles(
            uiModel = uiModel.leading,
            isDark = uiModel.overlay.contentTheme.isDark(),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = padding)
                .padding(bottom = padding),
        )
    }
}
