/*
 * Composes the top card: inside RfCard, a column stacks an image area and, when there is something
 * to show, a titles and details section. The image area layers the card image, a vertical overlay
 * gradient sized to the image, the drop-zone content and the badge anchored at bottom-start. All
 * of these sit in one Box, so later children draw above earlier ones. Dark or light content
 * styling comes from the background painter's content theme, except for the badge. The badge
 * follows the image overlay's theme because it sits on the image.
 */
package topcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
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

@Composable
fun TopCard(
    uiModel: CardModel.TopCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.rfShape.medium,
) {
    // This dark-mode flag comes from the background's content theme and drives the drop-zone
    // content, the titles and the details, but not the badge.
    val isDark = uiModel.painters.background.contentTheme.isDark()
    val contentPadding = getContentPadding(uiModel)
    // RfCard receives the model and shape, and this column becomes its content.
    RfCard(
        uiModel = uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            run {
                Box {
                    CardImage(
                        uiModel.image,
                        uiModel.painters.background.contentTheme,
                        false,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Gradient drawn over the whole image
                    Spacer(
                        Modifier
                            .matchParentSize()
                            .setImageOverlayGradient(uiModel.imageOverlay, Overlay.Gradient.Direction.VERTICAL)
                    )
                    // Drawn after the gradient, so the drop-zone content sits above it, inset by
                    // the card's content padding.
                    dropZoneDefaultWidget(
                        uiModel.content,
                        isDark,
                        Modifier.padding(contentPadding),
                    )
                    // Uses the overlay's theme because the badge is drawn on the image, and align
                    // places it in the bottom-start corner of the Box.
                    TopInfo(
                        uiModel.badge,
                        uiModel.imageOverlay.contentTheme.isDark(),
                        Modifier
                            .fillMaxWidth()
                            .padding(contentPadding)
                            .align(Alignment.BottomStart),
                    )
                }
            }
            // ------------------------------------------------------------
            // Titles and Additional Info are displayed if at least one of
            // "titles" or "additionalInfo" is available
            // ------------------------------------------------------------
            if (uiModel.leading != null || !uiModel.details.isEmpty()) {
                // The horizontal padding matches the image area's content padding, so the text
                // lines up with the overlaid content; medium2 spacing separates the titles from
                // the details.
                Column(
                    modifier = Modifier.padding(
                        horizontal = contentPadding,
                        vertical = MaterialTheme.rfSpace.medium2,
                    ),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.medium2),
                ) {
                    CardTitles(
                        uiModel.leading,
                        isDark,
                        Modifier,
                        true,
                    )
                    drawCardInfo(
                        uiModel.details,
                        modifier = Modifier.fillMaxWidth(),
                        isDark = isDark,
                    )
                }
            }
        }
    }
}
