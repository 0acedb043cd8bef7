/*
 * Renders a full-screen modal: a scrollable body with optional artwork, a centered title and one
 * kind of description, a button column pinned below it, and a close button overlaid in the top-end
 * corner. RfModal reads everything from a ModalProperty and hands each part to a private
 * composable. The description shown depends on which ModalProperty subtype is passed, and the
 * button drawn depends on each button's subtype. Clicks on the close and action buttons are
 * forwarded to each action object's click method.
 */
package com.talviren.design.compose.widgets.modal

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.image.rfImage
import textresource.resolveText
import thumbnail.Thumbnail

/**
 * A composable function that displays a customizable dialog with artwork, a title, one of description or state and
 * buttons.
 *
 * The modal takes the full screen size.
 *
 * @param modalProperty The content to be displayed inside the modal.
 * @param isLarge Whether the large title style is used and the artwork is shown in every orientation.
 * @param modifier The modifier to be applied to the modal.
 */
@Composable
public fun RfModal(
    modalProperty: ModalProperty,
    isLarge: Boolean,
    modifier: Modifier = Modifier,
) {
    // systemBarsPadding comes before background, so the background is painted only inside the area
    // left after the system bar insets. The CloseButton is the Box's last child, so it draws on
    // top of the Column.
    Box(
        modifier = modifier
            .systemBarsPadding()
            .background(MaterialTheme.rfColors.content.background)
            .fillMaxSize(),
    ) {
        // The outer Column splits the height: the buttons section keeps its natural height, and
        // the scrolling body gets whatever is left.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) is applied before verticalScroll, so the scroll area has a bounded
            // height. A long body then scrolls instead of pushing the buttons off the screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.rfSpacing.horizontalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The artwork is always shown for large modals, otherwise only in portrait orientation.
                val orientation = LocalConfiguration.current.orientation
                if (isLarge || orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Artwork(
                        thumbnail = modalProperty.thumbnail,
                        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.medium),
                    )
                }

                // The large flag picks the title style here, in addition to controlling the
                // artwork.
                val titleStyle = if (isLarge) MaterialTheme.rfTypography.titleLarge else MaterialTheme.rfTypography.titleSmall
                Text(
                    text = resolveText(modalProperty.title),
                    modifier = Modifier.padding(top = MaterialTheme.rfSpacing.medium),
                    color = MaterialTheme.rfColors.content.title,
                    textAlign = TextAlign.Center,
                    style = titleStyle,
                )
                // The two subtype checks are independent. A property of any other subtype shows
                // only the artwork, title and buttons.
                if (modalProperty is ModalProperty.FullDescriptionProperty) {
                    ModalFullDescription(modalProperty.items)
                }
                if (modalProperty is ModalProperty.StateDescriptionProperty) {
                    ModalStateDescription(modalProperty.state)
                }
            }
            // The buttons sit outside the scrolling Column, so they stay visible however long the
            // body is.
            ModalButtonsSection(buttons = modalProperty.buttons)
        }
        // A bound reference to the close action's click is passed, so each tap calls click on that
        // same closeAction object.
        CloseButton(action = modalProperty.closeAction::click, modifier = Modifier.align(Alignment.TopEnd))
    }
}

@Composable
private fun Artwork(thumbnail: Thumbnail, modifier: Modifier) {
    // The top padding adds to the medium padding the caller passes. sizeIn caps the image at 360
    // by 282 dp, and fillMaxWidth then takes the full width up to that cap. For example, 400 dp of
    // available width gives a 360 dp wide image.
    rfImage(
        thumbnail,
        modifier
            .padding(top = MaterialTheme.rfSpacing.small)
            .sizeIn(maxWidth = 360.dp, maxHeight = 282.dp)
            .fillMaxWidth(),
    )
}

@Composable
private fun ModalFullDescription(items: List<ModalProperty.FullDescriptionProperty.Item>) {
    // Items are stacked with medium spacing and aligned to the start, unlike the centered title
    // above them. An empty list leaves only the top padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.rfSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each icon has a fixed 24 dp size and the theme icon tint, so rows line up
                // whatever the source drawable's size is.
                Icon(
                    painter = painterResource(item.icon.id),
                    contentDescription = item.icon.description,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.rfColors.icon,
                )
                Text(
                    text = resolveText(item.text),
                    color = MaterialTheme.rfColors.content.onSurface,
                    style = MaterialTheme.rfTypography.bodyText,
                )
            }
        }
    }
}

@Composable
private fun ModalStateDescription(state: ModalProperty.StateDescriptionProperty.StateDescription) {
    // Only the Text state draws anything. Every other state produces no UI, not even the large top
    // padding.
    when (state) {
        is ModalProperty.StateDescriptionProperty.StateDescription.Text -> {
            Text(
                text = resolveText(state.text),
                modifier = Modifier
                    .padding(top = MaterialTheme.rfSpacing.large),
                color = MaterialTheme.rfColors.content.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.rfTypography.stateDescription,
            )
        }

        else -> Unit
    }
}

@Composable
private fun ModalButtonsSection(buttons: List<ModalProperty.Button>) {
    Column(
        modifier = Modifier.padding(
            horizontal = MaterialTheme.rfSpacing.horizontalPadding,
            vertical = MaterialTheme.rfSpacing.medium,
        ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.medium),
    ) {
        // Every button spans the full width and uses the standard sizing, whatever its subtype.
        buttons.forEach { button ->
            val modifier = Modifier.fillMaxWidth()
            val size = MaterialTheme.rfButtonSizing.standard
            when (button) {
                is ModalProperty.Button.Primary -> {
                    // The enabled flag is the inverse of isDisabled. Content, colors and style
                    // come straight from the button.
                    RfButton(
                        content = button.content,
                        onClick = button.clickAction::click,
                        colors = button.colors,
                        modifier = modifier,
                        enabled = !button.isDisabled,
                        size = size,
                        style = button.style,
                    )
                }

                is ModalProperty.Button.Labeled -> {
                    // The icon uses Color.Unspecified, so it keeps its own colors. Its
                    // contentDescription is null because the button's accessibilityLabel already
                    // carries the text. The visible label is uppercased, while accessibilityLabel
                    // gets the text in its original case. No enabled value is passed here, so this
                    // button uses whatever RfButton's default is.
                    RfButton(
                        content = {
                            Icon(
                                painter = painterResource(button.icon.id),
                                contentDescription = null,
                                tint = Color.Unspecified,
                            )
                            Spacer(Modifier.width(MaterialTheme.rfSpacing.large))
                            Text(button.text.uppercase())
                        },
                        onClick = button.clickAction::click,
                        accessibilityLabel = button.text,
                        modifier = modifier,
                        size = size,
                        style = button.style,
                        colors = button.colors,
                    )
                }

                else -> Unit
            }
        }
    }
}

@Composable
private fun CloseButton(action: () -> Unit, modifier: Modifier) {
    // The end padding insets the button from the right edge of the Box. Tapping it only invokes
    // the given action; the modal does not remove itself.
    IconButton(
        onClick = action,
        modifier = modifier.padding(end = MaterialTheme.rfSpacing.large),
        content = ComposableSingletonsRfModalKt.closeIcon,
    )
}
