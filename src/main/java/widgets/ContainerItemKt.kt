/*
 * Draws one UiItem by branching on its subtype and handing the payload to the matching composable,
 * with the caller's modifier passed through. Nested vertical containers are drawn in place, with
 * spacing taken from the theme. Tab rows reuse the same button widget, with the active state
 * supplied by the caller. A LazyListState extension scrolls a list to a story index.
 */
package widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.card.widgets.dropZoneDefaultWidget
import loading2.Loading
import app.shape.rfShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.lazy.LazyListState
import app.theme.space.rfSpace
import theme.isDarkTheme
import app.ui.card.Card
import app.ui.carousel.DynamicRow
import app.ui.layout.EmptyState
import app.ui.model.CarouselComponent
import app.ui.model.UiItem
import app.util.rememberCardShape
import app.widgets.button.RfButton
import progress.ProgressState
import ui.html.HtmlContent
import ui.story.RfCardStory

/**
 * The shape argument overrides only DynamicRow and Card. When it is null they fall back to the
 * theme's medium shape or the item's remembered card shape. Story gets no modifier and receives
 * onAction as its content.
 */
@Composable
fun ContainerItem(
    itemUiModel: UiItem,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    isSelected: Boolean = false,
    onAction: @Composable () -> Unit = {},
) {
    when (itemUiModel) {
        is UiItem.Text -> RfText(itemUiModel.item, modifier = modifier)
        is UiItem.Markdown -> RfMarkdown(itemUiModel.item, modifier = modifier.fillMaxWidth())
        is UiItem.Image -> RfImage(uiModel = itemUiModel.item, modifier = modifier.imageAspectRatio(itemUiModel.item))
        is UiItem.ButtonSearch -> ButtonSearch(itemUiModel.item, modifier.fillMaxWidth())
        is UiItem.Button -> {
            val widthModifier =
                when (itemUiModel.width) {
                    // FREE shrinks the button to its content width.
                    UiItem.Button.ButtonWidth.FREE -> Modifier.wrapContentWidth()
                    // PARENT adds nothing, so the caller's modifier alone decides the width.
                    UiItem.Button.ButtonWidth.PARENT -> Modifier
                }
            // The width modifier is chained after the caller's modifier.
            RfButton(
                uiModel = itemUiModel.item,
                modifier = modifier.then(widthModifier),
            )
        }
        is UiItem.DropZone -> dropZoneDefaultWidget(itemUiModel.item, !MaterialTheme.isDarkTheme, modifier)
        is UiItem.DynamicRow ->
            DynamicRow(
                uiModel = itemUiModel.item,
                modifier = modifier,
                shape = shape ?: MaterialTheme.rfShape.medium,
            )
        is UiItem.Card ->
            Card(itemUiModel.item, modifier, shape ?: rememberCardShape(itemUiModel.shape))
        is UiItem.Story -> RfCardStory(itemUiModel.item, content = onAction)
        is UiItem.Html -> HtmlContent(itemUiModel.item, modifier)
        is UiItem.EmptyState -> EmptyState(itemUiModel.item, modifier, isScrollable = false)
        is UiItem.Loading -> Loading(modifier = modifier)
        is UiItem.InnerContainerItem -> InnerContainerItem(itemUiModel.item, modifier)
    }
}

@Composable
private fun InnerContainerItem(component: CarouselComponent, modifier: Modifier = Modifier) {
    // Only Vertical is drawn; every other carousel kind renders nothing here.
    when (component) {
        is CarouselComponent.Vertical -> {
            // No outer padding is applied, and each item and section gets only bottom spacing from
            // the theme.
            Vertical(
                containerUiModel = component,
                contentPadding = PaddingValues(),
                itemPadding = PaddingValues(bottom = MaterialTheme.rfSpace.layoutSpacings.containerItemVertical),
                sectionPadding = PaddingValues(bottom = MaterialTheme.rfSpace.layoutSpacings.section),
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

/**
 * Button items are drawn as tabs, and any other subtype renders nothing.
 */
@Composable
fun TabContainerItem(
    itemUiModel: UiItem,
    isActive: Boolean,
    onSelected: () -> Unit,
    isSelected: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The button model is copied with isActive set, so the tab's look follows the caller's state,
    // and a click calls onSelected.
    when (itemUiModel) {
        is UiItem.Button ->
            RfButton(
                uiModel = itemUiModel.item.copy(isActive = isActive),
                modifier = modifier,
                onClick = onSelected,
            )
        else -> Unit
    }
}

/**
 * storyId is used as a list item index. For example, with index 3 first visible and storyId 3,
 * nothing happens.
 */
suspend fun LazyListState.loadIfNeeded(storyId: Int, forceNotBlocking: Boolean = true) {
    // Scrolls to the requested story unless it is already the first visible one.
    if (firstVisibleItemIndex != storyId) {
        // The scroll suspends until it finishes, and it places the item at the top with zero
        // offset.
        scrollToItem(storyId)
    }
}
