package topcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.card.internal.BaseCard
import app.card.internal.CardImage
import app.card.internal.CardInfo
import app.card.internal.CardTitles
import app.card.widgets.DropZoneDefaultWidget
import app.card.internal.getContentPadding
import app.card.widgets.OverlayInfo
import app.card.widgets.setImageOverlayGradient
import app.shape.appShapes
import app.style.Overlay
import app.theme.color.isDark
import app.theme.emphasis.Emphasis
import app.theme.emphasis.LocalEmphasis
import app.theme.space.appSpacing
import app.ui.model.CardModel

/**
 * Renders a card with an image header and an optional block of titles and info below it.
 */
@Composable
fun TopCard(
    uiModel: CardModel.TopCard,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.appShapes.defaultShape,
) {
    // BaseCard receives the model and shape, and this column becomes its content.
    BaseCard(
        uiModel = uiModel,
        modifier = modifier,
        shape = shape,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ------------------------------------------------------------
            // The image header, including the DropZone, is always placed
            // in HIGH emphasis level.
            // ------------------------------------------------------------
            CompositionLocalProvider(LocalEmphasis provides Emphasis.HIGH) {
                // Children are stacked in order, so the gradient paints over the image and the
                // drop zone and overlay info paint over the gradient.
                Box {
                    CardImage(
                        uiModel.image,
                        uiModel.topInfo.theme.colors,
                        false,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Gradient drawn over the whole image
                    Spacer(
                        Modifier
                            .matchParentSize()
                            .setImageOverlayGradient(uiModel.overlayTheme, Overlay.Gradient.Direction.VERTICAL)
                    )
                    // Its dark flag comes from the top info colors, while the overlay info below
                    // reads the overlay theme colors instead.
                    app.card.widgets.DropZoneDefaultWidget(
                        uiModel.topInfo.theme.colors.isDark(),
                        Modifier.padding(uiModel.getContentPadding()),
                    )
                    // Aligned to the bottom start of the image box, so it sits over the lower part
                    // of the image under the gradient.
                    OverlayInfo(
                        uiModel.overlayInfo,
                        uiModel.overlayTheme.colors.isDark(),
                        Modifier
                            .fillMaxWidth()
                            .padding(uiModel.getContentPadding())
                            .align(Alignment.BottomStart),
                    )
                }
            }
            // ------------------------------------------------------------
            // Titles and Additional Info are displayed if at least one of
            // "titles" or "additionalInfo" is available
            // ------------------------------------------------------------
            if (uiModel.titles != null || !uiModel.additionalInfo.isEmpty()) {
                // Horizontal padding matches the image header's content padding so the text lines
                // up with the overlay info.
                Column(
                    modifier = Modifier.padding(
                        horizontal = uiModel.getContentPadding(),
                        vertical = MaterialTheme.appSpacing.medium,
                    ),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                ) {
                    // Neither call takes titles or additionalInfo from the model, so what they
                    // render is not tied to the check above.
                    app.card.internal.CardTitles(
                        uiModel.topInfo.theme.colors.isDark(),
                        Modifier,
                        true,
                    )
                    app.card.internal.CardInfo(
                        modifier = Modifier.fillMaxWidth(),
                        isDarkTheme = uiModel.topInfo.theme.colors.isDark(),
                    )
                }
            }
        }
    }
}
