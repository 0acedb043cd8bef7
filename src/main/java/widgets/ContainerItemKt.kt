package widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.card.widgets.dropZoneDefaultWidget
import app.progress2.ActionResultMessagePusher
import app.shape.rfShapes
import app.state.Client
import app.theme.AppTheme
import app.theme.space.rfSpacing
import app.ui.card.Card
import app.ui.carousel.DynamicRow
import app.ui.layout.EmptyState
import app.ui.model.CarouselComponent
import app.ui.model.UiItem
import app.util.loadStory
import app.util.rememberCardShape
import app.util.shouldSkipLoad
import app.widgets.button.RfButton
import isSelectedByDefault
import progress.ProgressState
import ui.html.HtmlView
import ui.story.rfCardStory

/**
 * Renders one UI item by its type; the shape is used only for dynamic rows and cards, and onAction
 * only for stories.
 */
@Composable
fun ContainerItem(
    itemUiModel: UiItem,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    isSelected: Boolean = AppTheme.isSelectedByDefault(),
    onAction: @Composable () -> Unit = {},
) {
    when (itemUiModel) {
        is UiItem.Text -> RfText(itemUiModel.item, modifier = modifier)
        is UiItem.Markdown -> rfMarkdown(itemUiModel.item, modifier = modifier.fillMaxWidth())
        is UiItem.Image -> rfImage(modifier = modifier, item = itemUiModel.item)
        is UiItem.ButtonSearch -> SearchButton(itemUiModel.item, modifier.fillMaxWidth())
        is UiItem.Button2 -> {
            val widthModifier =
                when (itemUiModel.width) {
                    // FREE sizes the button to its content; PARENT adds no width rule, so the
                    // width comes from the caller's modifier.
                    UiItem.Button2.ButtonWidth.FREE -> Modifier.wrapContentWidth()
                    UiItem.Button2.ButtonWidth.PARENT -> Modifier
                }
            RfButton(
                modifier = modifier.then(widthModifier),
                item = itemUiModel.item,
                isSelected = isSelected,
            )
        }
        is UiItem.DropZone -> dropZoneDefaultWidget(itemUiModel.item, isSelected, modifier)
        is UiItem.DynamicRow ->
            DynamicRow(
                component = itemUiModel.item,
                modifier = modifier,
                shape = shape ?: AppTheme.rfShapes.rowShape,
            )
        is UiItem.Card ->
            Card(itemUiModel.item, modifier, shape ?: rememberCardShape(itemUiModel.shape))
        is UiItem.Story -> rfCardStory(itemUiModel.item, onAction = onAction)
        is UiItem.Html -> HtmlView.HtmlContent(itemUiModel.item, modifier)
        is UiItem.EmptyState -> EmptyState(itemUiModel.item, modifier, isCompact = false)
        is UiItem.Loading -> ActionResultMessagePusher.Indicator(ProgressState.Loading, modifier = modifier)
        is UiItem.InnerContainerItem -> InnerContainerItem(itemUiModel.item, modifier)
    }
}

@Composable
private fun InnerContainerItem(component: CarouselComponent, modifier: Modifier = Modifier) {
    when (component) {
        is CarouselComponent.Vertical -> {
            VerticalLayouts.vertical(
                component = component,
                verticalArrangement = PaddingValues(),
                itemModifier = PaddingValues(bottom = AppTheme.rfSpacing.itemGap),
                lastItemModifier = PaddingValues(bottom = AppTheme.rfSpacing.sectionGap),
                modifier = modifier.fillMaxWidth(),
            )
        }
        is CarouselComponent.Carousel -> Unit
        is CarouselComponent.Slider -> Unit
        is CarouselComponent.Mosaic -> Unit
        is CarouselComponent.Story -> Unit
        is CarouselComponent.HorizontalPager -> Unit
    }
}

@Composable
fun TabContainerItem(
    itemUiModel: UiItem,
    isActive: Boolean,
    onSelected: () -> Unit,
    isSelected: Boolean = AppTheme.isSelectedByDefault(),
    modifier: Modifier = Modifier,
) {
    when (itemUiModel) {
        is UiItem.Button2 ->
            RfButton(
                modifier = modifier,
                item = itemUiModel.item.copy(isActive = isActive),
                isSelected = isSelected,
                onSelected = onSelected,
            )
        else -> Unit
    }
}

suspend fun Client.loadIfNeeded(storyId: Int, forceNotBlocking: Boolean = true) {
    // Whether to load is decided from the current story id, the requested id and the blocking
    // flag; the story is loaded only when that check does not say to skip.
    if (!shouldSkipLoad(currentStoryId, forceNotBlocking, storyId)) {
        loadStory(this, storyId)
    }
}
