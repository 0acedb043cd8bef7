/*
 * Composables for a sort filter sheet: a close button built on RfButton with blanked colors and
 * medium sizing, selectable filter rows built on FilterTextView with an optional divider beneath,
 * and a title shown through a hosted RfTextView view. FilterItem gets its click handling and
 * padding from getFilterItemModifier, and FilterItemDivider draws the line under a row. Callers
 * supply all labels and click lambdas. The only state kept here is the interaction source
 * remembered for each filter row.
 */
package com.talviren.radio.talviren.android.screen.favoritepodcastssort

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import buttoncolors.ButtonColors
import buttoncolors.ButtonColorMode
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.molecules.filter.FilterTextView
import textresource.TextResource
import textview.RfTextView

@Composable
fun CloseButton(closeButtonLabel: String, clickAction: () -> Unit) {
    RfButton(
        content = ButtonContent.IconResContent(
            description = TextResource.Value(closeButtonLabel),
        ),
        onClick = { clickAction() },
        colors = ButtonColors.Blanked(ButtonColorMode.Default),
        style = ButtonStyle.BLANKED,
        size = MaterialTheme.getRfButtonSizing().medium,
    )
}

@Composable
fun FilterItem(label: String, contentDesc: String, selected: Boolean, clickAction: () -> Unit, showDivider: Boolean) {
    FilterTextView(
        label = label,
        contentDescription = contentDesc,
        isSelected = selected,
        modifier = getFilterItemModifier(clickAction),
    )
    // The divider is drawn after the row, so passing showDivider as false for the last row leaves
    // no trailing line under the list.
    if (showDivider) {
        FilterItemDivider()
    }
}

@Composable
fun FilterTitle(titleLabel: String) {
    // titleLabel is applied inside the factory, which Compose runs when it creates the view rather
    // than on every recomposition.
    AndroidView(
        factory = {
            RfTextView(it).apply {
                text = titleLabel
            }
        },
    )
}

@Composable
private fun FilterItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        thickness = 1.dp,
        color = MaterialTheme.getRfColors().neutral.divider,
    )
}

@Composable
private fun getFilterItemModifier(clickAction: () -> Unit): Modifier {
    // remember keeps one interaction source per row across recompositions, so an ongoing press and
    // its ripple survive a recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)

    // clickable comes before padding, so the touch target and the bounded ripple cover the whole
    // row, including its 16dp horizontal and 10dp vertical inset.
    return Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
        ) { clickAction() }
        .padding(horizontal = 16.dp, vertical = 10.dp)
}
