/*
 * Renders action sheet items as a lazily built column on the theme background, each row followed
 * by an inset divider. Every row gets the same argument-less click callback, so the callback alone
 * does not say which item was clicked.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.rfSpacing
import thumbnail.Thumbnail
import sheetmodel.ActionSheetItem

@Composable
fun BottomActionSheetContent(
    content: List<ActionSheetItem>,
    onItemClicked: () -> Unit,
) {
    // True when at least one item has an icon other than the fallback thumbnail; an empty list
    // gives false.
    val containsImage = content.any { it.icon !is Thumbnail.FallbackThumbnail }

    LazyColumn(
        modifier = Modifier.background(MaterialTheme.getRfColors().palette.background),
    ) {
        // Item ids serve as lazy list keys, so they must be unique within the list.
        items(
            count = content.size,
            key = { index -> content[index].id },
        ) { index ->
            val item = content[index]
            BottomActionSheetItem(
                item = item,
                selected = containsImage,
                oniItemClicked = onItemClicked,
            )
            // Drawn after every row, including the last.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = MaterialTheme.rfSpacing.horizontalPadding),
                thickness = 1.dp,
                color = MaterialTheme.getRfColors().palette.divider,
            )
        }
    }
}
