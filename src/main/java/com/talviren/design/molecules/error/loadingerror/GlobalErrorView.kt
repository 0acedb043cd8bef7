/*
 * Shows a full error layout, with an image, a title, a description and up to two optional buttons,
 * all centred in a Box that takes the caller's modifier. Everything is built inside
 * RfThemedContent, and the theme lookups happen within that block. Compared with the card version,
 * the gaps use large spacing, an image comes first, the title gets extra top padding, the primary
 * button gets none, and the texts do not fill the width.
 */
package com.talviren.design.molecules.error.loadingerror

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.R
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getTalviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.image.rfImage
import errorview.ButtonProperty
import errorview.ErrorViewProperty
import textresource.asString

@Composable
fun GlobalErrorView(
    property: ErrorViewProperty,
    modifier: Modifier = Modifier,
) {
    // Theme values are read inside this block, so they come from the theme this wrapper provides,
    // not from whatever theme surrounds the caller.
    RfThemedContent {
        val rfSpacing = MaterialTheme.getRfSpacing()
        val rfTypography = MaterialTheme.getTalviRenTypography()
        val rfColors = MaterialTheme.getRfColors()
        // If the caller's modifier makes the Box larger than its content, for example by filling
        // the screen, the Column below stays centred in both directions.
        Box(
            modifier = modifier,
        ) {
            // The padding comes before fillMaxWidth, so the column takes the full width minus the
            // large padding on each side.
            Column(
                modifier = Modifier
                    .padding(all = rfSpacing.large)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(rfSpacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image comes first in the stack, above the title.
                rfImage(property.image)
                // The top padding of medium adds to the large spacedBy gap, so the space between
                // the image and the title is large plus medium.
                Text(
                    property.title.asString(),
                    modifier = Modifier.padding(top = rfSpacing.medium),
                    color = rfColors.content.primary,
                    textAlign = TextAlign.Center,
                    style = rfTypography.title,
                )
                // This text does not fill the width, so it takes its own width and the Column
                // centres it. TextAlign.Center then centres the wrapped lines within that width.
                Text(
                    property.description.asString(),
                    color = colorResource(id = R.color.color_alt_grey_600),
                    textAlign = TextAlign.Center,
                    style = rfTypography.body,
                )
                // The primary button appears only when primaryButton is non-null. Unlike the card
                // version it has no extra top padding, so only the large spacing sits above it.
                property.primaryButton?.let { buttonProperty: ButtonProperty ->
                    RfButton(
                        content = buttonProperty.content,
                        onClick = { buttonProperty.onClick() },
                        colors = ButtonColors.ByType(ButtonType.PRIMARY),
                        size = MaterialTheme.getRfButtonSizing().defaultSize,
                    )
                }
                // The secondary button follows the primary one when present and uses the BLANKED
                // style.
                property.secondaryButton?.let { buttonProperty: ButtonProperty ->
                    RfButton(
                        content = buttonProperty.content,
                        onClick = { buttonProperty.onClick() },
                        colors = ButtonColors.ByType(ButtonType.SECONDARY),
                        size = MaterialTheme.getRfButtonSizing().defaultSize,
                        style = ButtonStyle.BLANKED,
                    )
                }
            }
        }
    }
}
