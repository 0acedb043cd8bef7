/*
 * Shows an overflow icon button that opens a dropdown of the given items, each titled from a
 * string resource and running its action when picked. One remembered expanded flag links them: the
 * button toggles it, and dismissing the menu or picking an item clears it. The menu's vertical
 * offset comes from the container position minus the anchor height, and its minimum width comes
 * from a file-level constant.
 */
package com.talviren.design.compose.widgets.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import com.talviren.design.compose.theming.typography.getMenuTypography
import model.OverflowMenuItem

/**
 * The icon has no content description of its own, and its tint is read from the theme colors.
 */
private val overflowMenuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null,
        tint = MaterialTheme.getRfColors().iconColor,
    )
}

@Composable
public fun OverflowMenu(
    items: List<OverflowMenuItem>,
    anchorSize: IntSize = IntSize.Zero,
    containerSize: Offset = Offset.Zero,
) {
    // Returns before any state or button is created, so an empty list renders nothing at all, not
    // even the icon.
    if (items.isEmpty()) return
    var expanded by remember { mutableStateOf(false) }
    IconButton(
        onClick = { expanded = !expanded },
        content = overflowMenuIcon,
    )
    val dropdownWidth = WIDTH_DP.dp
    // Shifts the menu vertically by the container's vertical position minus the anchor height
    val spacing = with(LocalDensity.current) { (containerSize.y - anchorSize.height).toDp() }
    // Example: a container y of 300 px and an anchor height of 48 px give 252 px, converted to dp
    // with the current density. The default zero values give no shift.
    val menuOffset = DpOffset(0.dp, spacing)

    // The width is only a lower bound, so long titles can still widen the menu.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        offset = menuOffset,
        modifier = Modifier
            .widthIn(min = dropdownWidth)
            .background(MaterialTheme.getRfColors().content.background),
    ) {
        // The description is resolved outside the semantics lambda, because stringResource needs
        // composable scope and the lambda only captures the resulting String.
        items.forEach { item ->
            val menuItemDescription = stringResource(item.contentDescriptionRes)
            // Clicking runs the item's action first and then closes the menu.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(item.titleRes),
                        modifier = Modifier.semantics { contentDescription = menuItemDescription },
                        color = MaterialTheme.getRfColors().content.text,
                        style = MaterialTheme.getMenuTypography().label,
                    )
                },
                onClick = {
                    item.action.perform()
                    expanded = false
                },
            )
        }
    }
}

private const val WIDTH_DP = 190
