package app.card.internal

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shape.getRfShape
import app.theme.isDark
import app.theme.space.getRfSpacing
import app.ui.model.CardModel
import app.ui.model.ImageShape
import border.cardBorders
import content.ContentTheme
import widgets.StoryCardImage

@Composable
fun CardImage(
    uiModel: ImageShape,
    cardBackgroundTheme: ContentTheme,
    rounded: Boolean = true,
    enabled: Boolean? = null,
    modifier: Modifier = Modifier,
) {
    // The image is clipped to the same rounded or flat shape the card uses, so its corners match
    // the container.
    val parentShape = getParentShape(rounded)
    StoryCardImage(
        uiModel = uiModel,
        clip = parentShape,
        isDark = cardBackgroundTheme.isDark(),
        enabled = enabled ?: true,
        modifier = modifier,
    )
}

@Composable
fun RfCard(
    uiModel: CardModel,
    modifier: Modifier,
    shape: Shape,
    content: @Composable () -> Unit,
) {

    val background = uiModel.painters.contentTheme
    val borders = cardBorders(uiModel)
    val overlay = uiModel.painters.overlay
    drawCardContainer(
        modifier = modifier,
        borders = borders,
        shape = shape,
        contentHolder = background,
        elevation = 2.dp,
        overlayHolder = overlay,
        content = content,
    )
}

@Composable
fun getContentPadding(uiModel: CardModel): Dp = when (uiModel) {
    is CardModel.SideCard -> getRfSpacing(MaterialTheme).regular
    is CardModel.MiddleCard -> getRfSpacing(MaterialTheme).regular
    is CardModel.TopCard, is CardModel.FullCard -> {
        // Only size S drops to the small spacing, so M and L pad the same as side and middle
        // cards.
        when (uiModel.size) {
            CardModel.CardSize.S -> getRfSpacing(MaterialTheme).small
            CardModel.CardSize.M -> getRfSpacing(MaterialTheme).regular
            CardModel.CardSize.L -> getRfSpacing(MaterialTheme).regular
        }
    }
}


@Composable
private fun getParentShape(rounded: Boolean) =
    if (rounded) getRfShape(MaterialTheme).rounded() else getRfShape(MaterialTheme).flat()
