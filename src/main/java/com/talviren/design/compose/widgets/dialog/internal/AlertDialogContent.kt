/*
 * Renders the body of an alert dialog from an AlertDialogProperty: a padded column holding the
 * title and message text, followed by a flowing row of buttons when any are given.
 * AlertDialogContent lays out the text, decides how many buttons share a row, and hands each
 * button to AlertDialogButton. Every button click first runs that button's own click action, if
 * present, and then the shared onActionCalled callback passed in by the caller.
 */
package com.talviren.design.compose.widgets.dialog.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttoncolors.ButtonColorMode
import buttoncolors.ButtonColors
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.dialog.AlertDialogModels
import com.talviren.design.utils.ClickAction
import textresource.TextResource
import textresource.asString

@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("LongMethod")
internal fun AlertDialogContent(property: AlertDialogModels.AlertDialogProperty, onActionCalled: () -> Unit) {
    // The outer column insets the whole body by edgePadding at the sides and contentPadding at the
    // bottom, with no top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.getRfSpacing().edgePadding,
                end = MaterialTheme.getRfSpacing().edgePadding,
                bottom = MaterialTheme.getRfSpacing().contentPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The text block gets a further contentPadding on every side, on top of the outer insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.getRfSpacing().contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = property.title.asString(),
                color = MaterialTheme.getRfColors().foreground.text,
                style = MaterialTheme.getRfTypography().title,
            )
            Text(
                text = property.message.asString(),
                color = MaterialTheme.getRfColors().foreground.text,
                style = MaterialTheme.getRfTypography().body,
            )
        }
        // With an empty button list, no row and no top gap are emitted.
        if (property.buttons.isNotEmpty()) {
            // Three or more buttons are stacked one per line
            val itemPerLine = if (property.buttons.size >= 3) 1 else 2
            // With two buttons, maxItemsInEachRow is 2 and both share one row. With three, it is 1
            // and each button gets its own row. In both cases the button block starts edgePadding
            // below the text.
            FlowRow(
                modifier = Modifier
                    .padding(top = MaterialTheme.getRfSpacing().edgePadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = itemPerLine,
            ) {
                property.buttons.map {
                    AlertDialogButton(it.text, it.clickAction, onActionCalled)
                }
            }
        }
    }
}

@Composable
private fun AlertDialogButton(text: TextResource, clickAction: ClickAction?, onAction: () -> Unit) {
    // The button's own clickAction runs before onAction. A null clickAction is skipped, but
    // onAction still fires on every click.
    RfButton(
        content = ButtonContent.IconResContent(text),
        onClick = {
            clickAction?.invoke()
            onAction()
        },
        colors = ButtonColors.Blanked(ButtonColorMode.Default),
        size = MaterialTheme.getRfButtonSizing().dialog,
        style = ButtonStyle.BLANKED,
    )
}
