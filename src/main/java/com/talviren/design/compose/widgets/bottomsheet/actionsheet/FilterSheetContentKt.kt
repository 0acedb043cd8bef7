/*
 * Renders a bottom-sheet body where the user picks one option per filter group and then reports
 * the picks. FilterSheetContent draws a header, one FilterGroup per entry of the item map and a
 * confirm button. Each FilterGroup keeps the highlighted item in Compose state and also writes the
 * choice into the items' mutable selected flags. FilterSelectableItem draws a single row. The
 * flags are the shared state: group clicks update them, and the button later reads them to build
 * the list handed to onFilter.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import buttoncolors.ButtonColors
import com.talviren.design.R
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.bottomsheet.closeBottomSheet
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import kotlinx.coroutines.CoroutineScope
import model.ActionSheetItem
import sheetmodel.FilterOption
import sheetmodifier.sheetContainer
import textresource.resolveText

/**
 * Shows a titled single-choice list. The highlight comes from local state, while the result is
 * kept in the items' selected flags for FilterSheetContent to collect.
 */
@Composable
fun FilterGroup(
    title: String,
    list: List<FilterOption.Item>,
) {
    Text(
        text = title,
        modifier = Modifier.padding(
            start = MaterialTheme.rfSpacing.horizontalPadding,
            top = MaterialTheme.rfSpacing.large,
            end = MaterialTheme.rfSpacing.horizontalPadding,
        ),
        color = MaterialTheme.rfColors.palette.textPrimary,
        style = MaterialTheme.rfTypography.groupTitle,
    )
    // The highlight starts on the item whose selected flag is set, else on the first item (the
    // default a caller applies when no flag is set), and is reset when a different list arrives.
    var selectedItem by remember(list) { mutableStateOf(list.firstOrNull { it.selected } ?: list.firstOrNull()) }

    // selectableGroup marks the rows as one group for accessibility, so the selectable rows inside
    // read as a single set of choices.
    LazyColumn(modifier = Modifier.selectableGroup()) {
        items(list) { item ->
            FilterSelectableItem(
                item = item,
                selected = item == selectedItem,
                onClick = {
                    selectedItem = item

                    list.forEach {
                        // All flags are cleared before the clicked item is flagged, so the order
                        // matters: flagging first would be undone by the loop. For example, with
                        // [A selected, B], a click on B leaves A false and B true. After any
                        // click, exactly one item in the group is flagged, even if several were
                        // flagged on entry.
                        it.selected = false
                    }

                    item.selected = true
                },
            )
        }
    }
}

/**
 * Draws one 48dp row with its label on the left, a checkmark on the right when selected, and a
 * divider along the bottom. The selectable modifier makes the whole row clickable and reports its
 * selected state.
 */
@Composable
internal fun FilterSelectableItem(
    item: FilterOption.Item,
    selected: Boolean,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .selectable(
                selected = selected,
                onClick = onClick,
            )
            .padding(horizontal = MaterialTheme.rfSpacing.horizontalPadding),
    ) {
        // The check reference is only constrained when the row is selected. When it is not, that
        // reference stays unused.
        val (text, check, divider) = createRefs()

        Text(
            text = resolveText(item.labelRes),
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            style = MaterialTheme.rfTypography.itemLabel,
        )

        // The checkmark has no content description. The selected state is exposed through the
        // row's selectable semantics instead.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.vd_checkmark_checked),
                contentDescription = null,
                modifier = Modifier.constrainAs(check) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                colorFilter = ColorFilter.tint(MaterialTheme.rfColors.palette.iconTint),
            )
        }

        // The divider spans the row between the horizontal padding and sits on its bottom edge.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheetContent(
    property: ActionSheetItem.BottomActionSheetFilterItem,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    currentSheetState: SheetState,
) {
    // The context is needed only by sheetContainer to style the outer column.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .sheetContainer(context)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.rfColors.palette.sheetBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Applying wrapContentHeight after the fixed 56dp height centres the title vertically
        // inside the header band.
        Text(
            text = resolveText(property.title.labelRes),
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.rfColors.palette.headerBackground)
                .wrapContentHeight(),
            color = MaterialTheme.rfColors.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.rfTypography.sheetTitle,
        )
        // Each map entry becomes one group, with its key as the title and its value as the
        // options. Groups appear in the map's iteration order.
        property.items.forEach { (key, values) ->
            FilterGroup(key, values)
        }
        val buttonModifier = Modifier
            .padding(
                horizontal = MaterialTheme.rfSpacing.horizontalPadding,
                vertical = MaterialTheme.rfSpacing.medium,
            )
            .fillMaxWidth()
        // On click, the sheet is closed and then the flagged items are gathered across all groups.
        // For example, groups Sort [A flagged, B] and Type [C, D flagged] yield [A.value,
        // D.value]. If onFilter is null, nothing is reported.
        RfButton(
            content = ButtonContent.IconResContent(property.icon),
            onClick = {
                closeBottomSheet(coroutineScope, currentSheetState, onDismiss)
                // We want to extract all selected options from their parents
                val filterList = arrayListOf<FilterOption>()
                property.items.values.forEach { list ->
                    val selectedFilters: List<FilterOption.Item> = list.filter { it.selected }
                    // Only the wrapped values are passed on, not the items themselves. A group
                    // with no flagged item adds nothing.
                    filterList.addAll(selectedFilters.map { it.value })
                }
                property.onFilter?.onFiltersSelected(filterList)
            },
            colors = ButtonColors.Custom(
                containerColor = MaterialTheme.rfColors.palette.buttonBackground,
                contentColor = MaterialTheme.rfColors.palette.textPrimary,
            ),
            modifier = buttonModifier,
            size = MaterialTheme.rfButtonSizing.standard,
            style = ButtonStyle.FILLED,
        )
    }
}
