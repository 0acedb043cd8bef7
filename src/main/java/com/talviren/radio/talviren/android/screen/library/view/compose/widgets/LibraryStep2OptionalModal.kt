/*
 * Shows a modal card over a tinted full-screen overlay whenever the caller's state holds an
 * OptionalModal, and dismisses it by setting that state back to null. Any other LibraryUiModel
 * value, or null, renders nothing. The close button and both action buttons all finish through one
 * shared close path: it runs the close button's own action and then clears the state, so the modal
 * disappears on the next recomposition. The caller owns the MutableState, and this composable only
 * ever writes null into it.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import thumbnail.Thumbnail
import textresource.TextResource

/**
 * The caller must pass a state it also reads, because dismissal works only by writing null into
 * optionalModalUiModel.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LibraryStep2OptionalModal(
    optionalModalUiModel: MutableState<LibraryUiModel?>,
) {
    (optionalModalUiModel.value as? LibraryUiModel.OptionalModal)?.let {
        // The close button's action runs before the state is cleared. Every dismissal therefore
        // executes it, including dismissals started by the first or second button.
        val closeLambda = {
            it.closeButton().action().execute()
            optionalModalUiModel.value = null
        }
        // Modifier order shapes the layout. The first background tints the whole screen at 20%
        // alpha, and the scroll lets tall content move. The outer large padding leaves a margin of
        // tint around the card. The second background, with its medium shape, paints only the
        // wrapped-height card. The inner large padding then insets the content from the card's
        // edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.getRfColors().overlay.primary.copy(alpha = 0.2f))
                .verticalScroll(state = rememberScrollState())
                .unclickable()
                .padding(all = MaterialTheme.getRfSpacing().large)
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.getRfColors().background1,
                    shape = MaterialTheme.getRfShape().medium,
                )
                .padding(all = MaterialTheme.getRfSpacing().large),
            contentAlignment = Alignment.Center,
        ) {
            // The button is aligned to the card's top-end corner and shifted 8dp right and 8dp up.
            // This pulls it into the inner padding, closer to the corner.
            RfButton(
                content = ButtonContent.LabelResContent(
                    label = TextResource.Raw(it.closeButton().label()),
                    icon = Thumbnail.DrawableThumbnail(it.closeButton().icon(), null),
                ),
                onClick = closeLambda,
                colors = ButtonColors.ByType(ButtonType.PRIMARY),
                size = MaterialTheme.getRfButtonSizing().standard,
                style = ButtonStyle.BLANKED,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((8).dp, (-8).dp),
            )
            // The Column holds the title, the description and the action row in a vertical stack
            // inside the same Box as the close button.
            Column {
                Text(
                    text = it.title(),
                    style = MaterialTheme.getRfTypography().title,
                    color = MaterialTheme.getRfColors().content.primary,
                    modifier = Modifier.padding(end = MaterialTheme.getRfSpacing().small),
                )
                // The description fills the card's width and gets large vertical padding, which
                // separates it from the title and the buttons.
                Text(
                    text = it.description(),
                    style = MaterialTheme.getRfTypography().body,
                    color = MaterialTheme.getRfColors().content.secondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.getRfSpacing().large),
                )
                // When both buttons don't fit side by side, FlowRow wraps the second onto a new
                // line. The top padding on each button then keeps a gap between the rows, and
                // centered spacing keeps each row balanced.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(
                        MaterialTheme.getRfSpacing().large,
                        Alignment.CenterHorizontally,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.getRfSpacing().medium,
                            end = MaterialTheme.getRfSpacing().medium,
                            bottom = MaterialTheme.getRfSpacing().medium,
                        ),
                ) {
                    // Tapping this button runs firstButton's action, then the close button's
                    // action, then clears the state, in that order. Its label is passed only as
                    // the content description.
                    RfButton(
                        content = ButtonContent.IconResContent(description = TextResource.Raw(it.firstButton().label())),
                        onClick = {
                            it.firstButton().action().execute()
                            closeLambda()
                        },
                        colors = ButtonColors.ByType(ButtonType.SECONDARY),
                        size = MaterialTheme.getRfButtonSizing().standard,
                        modifier = Modifier.padding(top = MaterialTheme.getRfSpacing().medium),
                    )
                    // This button follows the same order as the first: secondButton's action, then
                    // the shared close path. It differs only in its tertiary colors.
                    RfButton(
                        content = ButtonContent.IconResContent(description = TextResource.Raw(it.secondButton().label())),
                        onClick = {
                            it.secondButton().action().execute()
                            closeLambda()
                        },
                        colors = ButtonColors.ByType(ButtonType.TERTIARY),
                        size = MaterialTheme.getRfButtonSizing().standard,
                        modifier = Modifier.padding(top = MaterialTheme.getRfSpacing().medium),
                    )
                }
            }
        }
    }
}

/**
 * The composed block creates and remembers one interaction source per use site, so each element
 * keeps its own across recompositions.
 */
private fun Modifier.unclickable(): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // With enabled set to false and a null indication, this clickable never calls onClick and
    // never shows a ripple.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = false,
        onClick = {},
    )
}
