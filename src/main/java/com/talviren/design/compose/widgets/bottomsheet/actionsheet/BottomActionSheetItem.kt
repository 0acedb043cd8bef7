/*
 * Renders the body of a list-style action sheet: a header, the menu items, then a footer button on
 * a secondary background. Clicking a menu item and clicking the footer button both close the sheet
 * through closeBottomSheet. Both use the same coroutine scope, sheet state and onDismiss callback
 * that the caller passed in, without changing them.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.bottomsheet.closeBottomSheet
import com.talviren.design.compose.widgets.bottomsheet.actionsheet.internal.BottomActionSheetContent
import com.talviren.design.compose.widgets.bottomsheet.actionsheet.internal.BottomActionSheetHeader
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import kotlinx.coroutines.CoroutineScope
import model.ActionSheetItem
import textresource.TextResource

/**
 * Both close paths use currentSheetState, so it should be the state of the sheet that hosts this
 * content, as ActionSheet passes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionSheetContent(
    property: ActionSheetItem.BottomActionSheetListItem,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    currentSheetState: SheetState
) {
    BottomActionSheetHeader(property = property.header)
    // This lambda does not use any clicked item and only closes the sheet, so any per-item action
    // has to come from the menu item itself.
    BottomActionSheetContent(
        content = property.actionSheetMenuItems,
        onItemClicked = {
            closeBottomSheet(coroutineScope, currentSheetState, onDismiss)
        }
    )
    Footer(text = property.footer,
        onContinue = {
            closeBottomSheet(coroutineScope, currentSheetState, onDismiss)
        }
    )

}

@Composable
private fun Footer(
    text: TextResource,
    onContinue: () -> Unit
) {
    // Full width, medium vertical padding and centred alignment place the single button in the
    // middle of a band.
    Column(
        modifier = Modifier
            .background(MaterialTheme.rfColors.background.secondary)
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.rfSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A small tertiary, blanked-style button shows the footer text, and its click runs
        // onContinue.
        RfButton(
            content = ButtonContent.IconResContent(text),
            colors = ButtonColors.ByType(ButtonType.TERTIARY),
            style = ButtonStyle.BLANKED,
            size = MaterialTheme.rfButtonSizing.small,
            onClick = onContinue
        )
    }
}
