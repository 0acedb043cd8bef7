/*
 * Renders the body of a modal bottom sheet from an ItemListUiModel: a header, then either grouped
 * single-choice rows or plain item rows, then an optional close button. SheetContent picks the row
 * layout from the list subtype. SheetRadioItems and SheetItems each wrap their entries in one
 * rounded surface column, and every group or section inside it gets its own LazyColumn. Each group
 * keeps its current choice in remembered state, seeded from the item flagged isSelected. A tap
 * updates that choice, calls show on the ModalSheetController with a remembered coroutine scope,
 * and then runs the item's select command; the close button calls the same show method.
 */
package bottomsheet.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.player.theme.background
import app.player.theme.body
import app.player.theme.button
import app.player.theme.cornerRadius
import app.player.theme.divider
import app.player.theme.extraLarge
import app.player.theme.large
import app.player.theme.medium
import app.player.theme.playerColors
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.small
import app.player.theme.surface
import app.player.theme.text
import app.player.theme.warning
import player.drawables.PlayerIcons
import player.drawables.checkedIcon
import ui.model.ItemListUiModel
import ui.model.ItemGroupUiModel
import ui.model.SelectableItemUiModel
import ui.model.ItemListSection

@Composable
public fun SheetContent(property: ItemListUiModel, bottomSheetCloser: ModalSheetController) {
    // Only lists with a header are rendered
    if (property !is ItemListUiModel.HeaderItemListUiModel) return
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.playerColors.background)
            .padding(
                start = MaterialTheme.playerSpacing.small,
                top = MaterialTheme.playerSpacing.large,
                end = MaterialTheme.playerSpacing.small,
                bottom = MaterialTheme.playerSpacing.medium,
            ),
    ) {
        BottomSheetHeaderView(property.header)
        // The smart cast from the early return lets property be matched against the two header
        // subtypes, and this when has no else branch, so it expects those two to cover every
        // HeaderItemListUiModel.
        when (property) {
            is ItemListUiModel.HeaderItemListUiModel.GroupedItemListUiModel -> {
                // Only grouped lists get the controller, because their row taps call show on it;
                // plain sections never touch it.
                SheetRadioItems(property.items, bottomSheetCloser)
            }

            is ItemListUiModel.HeaderItemListUiModel.IndividualItemListUiModel -> {
                SheetItems(property.items)
            }
        }

        // The close button is shown only when a close label is given; without one, the sheet has
        // to be dismissed some other way.
        property.closeLabel?.let {
            BottomSheetCloseButton(
                text = it,
                bottomSheetCloser = bottomSheetCloser,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    }
}

@Composable
public fun SheetItems(items: List<ItemListSection>) {
    // Clip comes before background, so the surface colour fills the rounded shape and the vertical
    // padding stays outside it.
    Column(
        modifier = Modifier
            .padding(vertical = MaterialTheme.playerSpacing.medium)
            .clip(MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius))
            .background(color = MaterialTheme.playerColors.surface),
    ) {
        items.forEach { item ->
            Items(item)
        }
    }
}

@Composable
public fun SheetRadioItems(items: List<ItemGroupUiModel>, bottomSheetCloser: ModalSheetController) {
    Column(
        modifier = Modifier
            .padding(vertical = MaterialTheme.playerSpacing.medium)
            .clip(MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius))
            .background(color = MaterialTheme.playerColors.surface),
    ) {
        items.forEach { item ->
            SelectableGroup(item, bottomSheetCloser)
        }
    }
}

@Composable
private fun SelectableItem(item: SelectableItemUiModel, checked: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // On a tap, the caller's onClick runs first, updating the group's selection and calling show,
    // and only then does item.select.execute() run.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = checked,
                onClick = {
                    onClick()
                    item.select.execute()
                },
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = getItemBackgroundColor(item.type))
                .padding(MaterialTheme.playerSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.text,
                modifier = Modifier
                    .semantics {
                        // The accessibility label replaces the visible text as the spoken
                        // description of this text element.
                        contentDescription = item.accessibilityLabel
                    }
                    .padding(horizontal = MaterialTheme.playerSpacing.extraLarge)
                    .weight(1f),
                color = MaterialTheme.playerColors.text,
                style = MaterialTheme.playerTypography.body,
            )
            // Only the selected row draws the check icon; it carries no content description, so
            // screen readers get the selection state from the selectable modifier instead.
            if (checked) {
                Icon(
                    painter = rememberVectorPainter(checkedIcon(PlayerIcons)),
                    contentDescription = null,
                    modifier = Modifier.padding(start = MaterialTheme.playerSpacing.small),
                )
            }
        }
        // enabled is true only for the group's last item, so a divider is drawn under every row
        // except the final one. For example, items A, B, C get dividers under A and B only.
        if (!enabled) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.playerColors.divider,
            )
        }
    }
}

@Composable
private fun SelectableGroup(
    group: ItemGroupUiModel,
    bottomSheetCloser: ModalSheetController
) {

    // A group title is shown only when text is non-null.
    group.text?.let {
        Text(
            text = it,
        )
    }
    // Because remember has no key, the first item flagged isSelected is read on first composition
    // only, and later changes to the group do not reset it. With A, B, C and B flagged, B starts
    // checked; tapping C moves the check to C.
    var selectedItem by remember {
        mutableStateOf(group.selectableItemList.firstOrNull { it.isSelected })
    }
    // selectableGroup marks the rows as one single-choice set for accessibility services.
    LazyColumn(modifier = Modifier.selectableGroup()) {
        items(group.selectableItemList) { selectableItem ->
            val coroutineScope = rememberCoroutineScope()
            SelectableItem(
                item = selectableItem,
                checked = selectableItem == selectedItem,
                enabled = selectableItem == group.selectableItemList.last(),
                onClick = {
                    selectedItem = selectableItem
                    bottomSheetCloser.show(coroutineScope)
                },
            )
        }
    }
}

@Composable
private fun BottomSheetCloseButton(text: String, bottomSheetCloser: ModalSheetController, modifier: Modifier) {

    // This scope is tied to the button's place in composition and is handed to show on each click.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .background(
                color = MaterialTheme.playerColors.background,
                shape = MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius),
            )
            .clip(MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius))
            .clickable(
                onClick = { bottomSheetCloser.show(coroutineScope) },
            )
            .padding(MaterialTheme.playerSpacing.extraLarge),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = MaterialTheme.playerSpacing.large),
            color = MaterialTheme.playerColors.text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.playerTypography.button,
        )
    }
}

@Composable
private fun Items(item: ItemListSection) {
    LazyColumn {
        // A plain list has no selection state; tapping a row only runs its action.
        items(item.items) { selectableItem ->
            BottomSheetItem(
                item = selectableItem,
                isLastElement = selectableItem == item.items.last(),
            )
        }
    }
}

@Composable
private fun getItemBackgroundColor(type: SelectableItemUiModel.SelectableItemType) = when (type) {
    SelectableItemUiModel.SelectableItemType.Normal -> Color.Transparent
    SelectableItemUiModel.SelectableItemType.Warning -> MaterialTheme.playerColors.warning
}
