/*
 * Draws one row of a bottom action sheet: a leading icon picked by the kind of thumbnail, the
 * title, and a trailing check mark for selectable items. Tapping the row runs the item's action
 * when it is Clickable and then the caller's callback. The row's semantics are replaced by one
 * description, so a screen reader speaks a single phrase built from the title and, for selectable
 * items, their selection state. Icon and check mark share the theme's icon color and a 20dp box.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet.internal

import android.annotation.SuppressLint
import androidx.annotation.ColorInt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap

import sheetmodel.ActionSheetItem

import com.talviren.design.atoms.image.check.CheckMarkView
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography

import thumbnail.Thumbnail

import androidx.compose.ui.res.stringResource
import textresource.asString
import coil3.compose.AsyncImage

@Composable
fun BottomActionSheetItem(
    item: ActionSheetItem,
    modifier: Modifier = Modifier,
    selected: Boolean,
    oniItemClicked: () -> Unit
) {
    // Computed during composition, so after a recomposition the spoken label follows the current
    // title and isSelected.
    val contentDescription = getContentDescription(item)
    val iconColor = MaterialTheme.rfColors.content.icon
    val iconSize = 20.dp
    val horizontalPadding = MaterialTheme.rfSpacing.medium
    Row(
        modifier = modifier
            .clickable {
                (item as? ActionSheetItem.Clickable)?.action?.execute()
                // The item's action, if it has one, runs first, then the callback; for items that
                // are not Clickable only the callback fires.
                oniItemClicked()
            }
            .padding(
                horizontal = horizontalPadding,
                vertical = MaterialTheme.rfSpacing.small
            )
            .fillMaxWidth()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so the icon's own content
                // description and the title text are not announced separately.
                this@clearAndSetSemantics.contentDescription = contentDescription
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The end padding sits in this modifier, so a reserved Spacer keeps the title at the same
        // indent as rows that show an icon.
        ItemIcon(
            thumbnail = item.icon,
            modifier = Modifier
                .padding(end = horizontalPadding)
                .size(iconSize),
            showSpacer = selected
        )
        // Weight 1 gives the title all leftover width, which pushes the check mark to the row's
        // end.
        Text(
            modifier = Modifier.weight(1f),
            text = item.title.asString(),
            color = MaterialTheme.rfColors.content.text,
            style = MaterialTheme.rfTypography.label,
        )
        // Only selectable items get the trailing check mark; clickable rows end with the title.
        if (item is ActionSheetItem.Selectable) {
            SelectionView(
                item = item,
                colorArgb = iconColor.toArgb(),
                modifier = Modifier
                    .padding(start = horizontalPadding)
                    .size(iconSize)
            )
        }
    }
}

@Composable
private fun ItemIcon(thumbnail: Thumbnail?, modifier: Modifier = Modifier, showSpacer: Boolean) {
    val iconColor = MaterialTheme.rfColors.content.icon
    // The caller already passes size(iconSize); this repeats 20dp, so the box stays 20dp either
    // way.
    val iconModifier = modifier.size(20.dp)
    when (thumbnail) {
        is Thumbnail.DrawableThumbnail -> {
            Icon(
                painter = painterResource(thumbnail.resId),
                contentDescription = thumbnail.contentDescription,
                modifier = iconModifier,
                tint = iconColor,
            )
        }

        is Thumbnail.UrlThumbnail -> {
            // Coil loads the URL asynchronously; the tint recolors the loaded image with the icon
            // color, and Crop fills the square box.
            AsyncImage(
                model = thumbnail.url,
                contentDescription = thumbnail.contentDescription,
                modifier = iconModifier,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(iconColor),
            )
        }

        is Thumbnail.BitmapThumbnail -> {
            // The drawable is turned into a bitmap each time this branch recomposes.
            Icon(
                bitmap = thumbnail.drawable.toBitmap().asImageBitmap(),
                contentDescription = thumbnail.contentDescription,
                modifier = iconModifier,
                tint = iconColor,
            )
        }

        is Thumbnail.FallbackThumbnail -> {
            // A fallback thumbnail draws nothing, but a selected row still reserves the 20dp slot
            // plus its padding; a null thumbnail reserves nothing.
            if (showSpacer) {
                Spacer(modifier = iconModifier)
            }
        }

        else -> Unit
    }
}

@Composable
private fun SelectionView(item: ActionSheetItem.Selectable, @ColorInt colorArgb: Int, modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        // The factory builds the CheckMarkView once; update runs after creation and again when
        // colorArgb or item.isSelected change, re-tinting the drawable and setting the selected
        // state.
        AndroidView(
            factory = { context -> CheckMarkView(context, null, 0) },
            update = { checkMarkView ->
                DrawableCompat.setTint(checkMarkView.drawable, colorArgb)
                checkMarkView.isSelected = item.isSelected
            }
        )
    }
}

/**
 * For a Selectable item, the title is passed as the format argument of the selected or
 * not-selected string, so the label gains a state wording around the title; a Clickable item's
 * label is its title alone.
 */
@SuppressLint("ComposableNaming")
@Composable
private fun getContentDescription(item: ActionSheetItem): String {
    val title = item.title.asString()
    return when (item) {
        is ActionSheetItem.Selectable -> {
            if (item.isSelected) {
                stringResource(com.talviren.design.R.string.item_selected_desc, title)
            } else {
                stringResource(com.talviren.design.R.string.item_not_selected_desc, title)
            }
        }

        is ActionSheetItem.Clickable -> title
    }
}
