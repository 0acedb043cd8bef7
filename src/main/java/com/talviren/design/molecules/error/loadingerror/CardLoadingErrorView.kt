/*
 * Shows an error message inside a flat card. CardLoadingErrorView builds the card with large
 * padding and the theme's card colour, then passes the ErrorViewProperty to the private
 * CardLoadingErrorContent. That helper stacks a centred title, a grey description and up to two
 * optional buttons. Data only flows from the property into the UI, and button clicks are passed
 * back through the property's onClick lambdas; no state is kept here.
 */
package com.talviren.design.molecules.error.loadingerror

import androidx.compose.foundation.layout.Arrangement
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
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getTalviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.card.RfFlatCard
import errorview.ButtonProperty
import errorview.ErrorViewProperty
import textresource.asString

@Composable
fun CardLoadingErrorView(
    property: ErrorViewProperty,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the card itself, so size and placement set by the caller apply
    // to the whole card, padding included.
    RfFlatCard(
        padding = MaterialTheme.getRfSpacing().large,
        modifier = modifier,
        color = MaterialTheme.getRfColors().content.card,
    ) {
        CardLoadingErrorContent(property)
    }
}

@Composable
private fun CardLoadingErrorContent(property: ErrorViewProperty) {
    // Spacing, typography and colours are read once at the top and reused by every child below.
    val rfSpacing = MaterialTheme.getRfSpacing()
    val rfTypography = MaterialTheme.getTalviRenTypography()
    val rfColors = MaterialTheme.getRfColors()
    // spacedBy(medium) puts the same gap between each pair of children that is present. A missing
    // button adds no gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(rfSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text fills the card's width, so TextAlign.Center centres each line across the full
        // card and not just within the text's own width.
        Text(
            property.title.asString(),
            modifier = Modifier
                .fillMaxWidth(),
            color = rfColors.content.primary,
            textAlign = TextAlign.Center,
            style = rfTypography.title,
        )
        // The colour comes from a fixed colour resource, not from rfColors, so it does not follow
        // the content colours the title uses.
        Text(
            property.description.asString(),
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = R.color.color_alt_grey_600),
            textAlign = TextAlign.Center,
            style = rfTypography.body,
        )
        // The primary button appears only when primaryButton is non-null. Its top padding of large
        // adds to the column's medium spacing, so the gap above it is medium plus large.
        property.primaryButton?.let { buttonProperty: ButtonProperty ->
            RfButton(
                content = buttonProperty.content,
                onClick = { buttonProperty.onClick() },
                colors = ButtonColors.ByType(ButtonType.PRIMARY),
                modifier = Modifier.padding(top = rfSpacing.large),
                size = MaterialTheme.getRfButtonSizing().defaultSize,
            )
        }
        // The secondary button comes after the primary one and has no extra top padding, so its
        // gap is just the medium spacing. The BLANKED style is set only here.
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
