/*
 * Compose building blocks for cards: an image clipped to a theme shape chosen by getParentShape, a
 * container that passes the model's background and border painters and the caller's content to
 * drawCardContainer, and content padding picked by card kind and size.
 */
package app.card.internal

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.shape.rfShape
import app.theme.space.rfSpace
import app.theme2.ContentTheme
import app.ui.model.CardModel
import app.ui.model.ImageShape
import widgets.RfImage
import widgets.imageAspectRatio

@Composable
fun CardImage(
    uiModel: ImageShape,
    cardBackgroundTheme: ContentTheme,
    rounded: Boolean = true,
    enabled: Boolean? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, then the clip, then the aspect ratio taken
    // from the same image model.
    val parentShape = getParentShape(rounded)
    RfImage(
        uiModel = uiModel.imageUiModel,
        modifier = modifier.clip(parentShape).imageAspectRatio(uiModel.imageUiModel),
    )
}

@Composable
fun RfCard(
    uiModel: CardModel,
    modifier: Modifier,
    shape: Shape,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {

    // The border painter goes in as the overlay argument, and the shape passes through unchanged.
    drawCardContainer(
        modifier = modifier,
        shape = shape,
        background = uiModel.painters.background,
        overlay = uiModel.painters.border,
        content = content,
    )
}

@Composable
fun getContentPadding(uiModel: CardModel): Dp = when (uiModel) {
    is CardModel.SideCard -> MaterialTheme.rfSpace.medium2
    is CardModel.MiddleCard -> MaterialTheme.rfSpace.medium2
    is CardModel.TopCard, is CardModel.FullCard -> {
        // Only top and full cards vary by size. S gets small4, while M and L share medium2, the
        // same padding that side and middle cards always get.
        when (uiModel.size) {
            CardModel.CardSize.S -> MaterialTheme.rfSpace.small4
            CardModel.CardSize.M -> MaterialTheme.rfSpace.medium2
            CardModel.CardSize.L -> MaterialTheme.rfSpace.medium2
        }
    }
}


@Composable
private fun getParentShape(rounded: Boolean) =
    if (rounded) MaterialTheme.rfShape.medium else MaterialTheme.rfShape.none
