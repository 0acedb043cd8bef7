/*
 * Shows a full-screen onboarding dialog that puts a follow button at a given offset, with a
 * tooltip next to it. The dialog closes on back press, on a tap outside, on a tap on the backdrop
 * or on a tap on the button. Every way of closing it runs the onboarding-seen action and sets the
 * shared showOnBoardingDialog state to false, so whoever owns that state stops showing the dialog.
 * Only the button tap also runs the follow click action. TooltipContent supplies the tooltip's
 * title and message.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttoncolors.ButtonColors as RfButtonColors
import com.talviren.design.compose.widgets.button.content.ButtonIcon
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.content.IconGravity
import com.talviren.design.compose.widgets.tooltip.RfTooltip
import com.talviren.radio.talviren.android.R
import model.ConceptUiModel.Content as ConceptUiModel
import thumbnail.Thumbnail
import textresource.TextResource

@Composable
fun FollowButtonSpotLight(
    showAbove: Boolean,
    conceptUiModel: ConceptUiModel,
    offset: IntOffset,
    showOnBoardingDialog: MutableState<Boolean>,
) {
    // When showAbove is set, the y offset is reduced by the status bar height.
    val x = offset.x
    // getTop returns pixels for the current density. For example, offset.y 600 with a 72 px status
    // bar gives 528, while with showAbove false y stays 600.
    val y = if (showAbove) offset.y - WindowInsets.statusBars.getTop(LocalDensity.current) else offset.y
    val offsetValue = IntOffset(x, y)

    // Turning off usePlatformDefaultWidth lets the dialog content span the full window width, so
    // the Box below can cover the whole screen.
    Dialog(
        onDismissRequest = {
            conceptUiModel.onboardingSeenAction.execute()
            showOnBoardingDialog.value = false
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
    ) {
        // Because the Box fills the dialog and is clickable, a tap anywhere off the button closes
        // the dialog the same way onDismissRequest does. With centered content alignment, the
        // offset modifiers shift children away from the center, not from the top-left corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    conceptUiModel.onboardingSeenAction.execute()
                    showOnBoardingDialog.value = false
                },
            contentAlignment = Alignment.Center,
        ) {
            // On click, the follow action runs first, then the seen action, then the dialog is
            // hidden.
            RfButton(
                content = ButtonContent.LabelStringContent(
                    TextResource.Resource(R.string.show_subscribe_favourite_button),
                    ButtonIcon(
                        Thumbnail.DrawableThumbnail(R.drawable.vd_add, null),
                        IconGravity.START,
                    ),
                ),
                onClick = {
                    conceptUiModel.followButton.clickAction.execute()
                    conceptUiModel.onboardingSeenAction.execute()
                    showOnBoardingDialog.value = false
                },
                colors = RfButtonColors.Custom(
                    MaterialTheme.talviRenColors.brand.primary,
                    MaterialTheme.talviRenColors.content.inverse,
                ),
                modifier = Modifier
                    .offset { offsetValue },
                size = MaterialTheme.rfButtonSizing.medium,
            )
            // The tooltip gets the same adjusted offset as the button.
            RfTooltip(
                offsetValue,
                content = {
                    TooltipContent()
                },
            )
        }
    }
}

@Composable
private fun TooltipContent() {
    // The large padding surrounds both texts, which are stacked at the top and centered
    // horizontally.
    Column(
        modifier = Modifier
            .padding(MaterialTheme.rfSpacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the message share one color resource and differ only in text and type
        // style.
        Text(
            text = stringResource(R.string.show_favorite_onboarding_title),
            color = colorResource(R.color.color_alt_white),
            style = MaterialTheme.talviRenTypography.titleMedium,
        )
        Text(
            text = stringResource(R.string.show_favorite_onboarding_message),
            color = colorResource(R.color.color_alt_white),
            style = MaterialTheme.talviRenTypography.bodyMedium,
        )
    }
}
