/*
 * Builds the browse screen's Material 3 scaffold: a top app bar with a fixed title and an overflow
 * menu in its actions slot, no bottom bar, and caller content that receives the scaffold's inner
 * padding. The bar's measured size and root position are kept in remembered state and handed to
 * the menu. The menu's items come from the toolbar property only when the model is SuccessState;
 * every other state gives it an empty list.
 */
package com.talviren.radio.talviren.android.screen.browse.template.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize

import com.talviren.design.compose.widgets.menu.OverflowMenu
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowseScreenScaffold(
    templateUiModel: TemplateUiModel,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            Column {
                // Starts at zero, so on the first composition the menu gets a zero size and
                // position until the first layout pass reports real values.
                var topBarSize by remember {
                    mutableStateOf(IntSize.Zero)
                }
                var topBarPosition by remember {
                    mutableStateOf(Offset.Zero)
                }
                // Writing size and position from this callback updates state that the actions
                // lambda reads, so the menu is recomposed with the new values after layout.
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.action_bar_browse_title)
                        )
                    },
                    // Size and position of the top bar are used to place the overflow menu
                    modifier = Modifier.onGloballyPositioned {
                        topBarSize = it.size
                        // The position is relative to the Compose root, not the window.
                        topBarPosition = it.positionInRoot()
                    },
                    actions = {
                        OverflowMenu(
                            (templateUiModel as? TemplateUiModel.SuccessState)
                                ?.toolbarProperty
                                ?.items
                                .orEmpty(),
                            topBarSize,
                            topBarPosition,
                        )
                    }
                )
            }
        },
        bottomBar = {},
        content = content
    )
}

@Preview
@Composable
private fun BrowseScreenScaffoldPreview() {
    MaterialTheme {
        // IdleState is not SuccessState, so the preview shows the bar with an empty overflow menu.
        BrowseScreenScaffold(templateUiModel = TemplateUiModel.IdleState) {}
    }
}
