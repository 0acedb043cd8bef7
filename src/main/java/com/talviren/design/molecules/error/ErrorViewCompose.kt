/*
 * Renders a full-screen error state: an image, a centred title and subtitle, and up to two action
 * buttons, with an optional dark gradient at the top. One overload works on values that are
 * already resolved. The other turns resource ids into a painter and strings during composition and
 * passes them on to the first. Each button appears only when its label is non-null, and its click
 * runs the matching callback from the same property object.
 */
package com.talviren.design.molecules.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import buttoncolors.ButtonColorMode
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import errorscreen.ErrorComposeScreenProperty
import errorscreen.ErrorScreenProperty
import textresource.TextResource

/**
 * Lays out the error content from resolved values. A null primaryAction or secondaryAction drops
 * that button, while the image, title and subtitle are always drawn.
 */
@Composable
fun ErrorViewCompose(
    errorComposeScreenProperty: ErrorComposeScreenProperty
) {
    val defaultSpacing = dimensionResource(R.dimen.default_material_design_spacing)
    val defaultSpacingHalf = dimensionResource(R.dimen.default_material_design_spacing_half)
    val textMargin = dimensionResource(R.dimen.view_error_text_margin)
    val titleMarginTop = dimensionResource(R.dimen.view_error_title_margin_top)
    val goneMarginTop = dimensionResource(R.dimen.view_error_gone_margin_top)

    RfThemedContent {
        // The bottom padding of view_player_collapsed_height takes that strip away from the layout
        // area, so the column below is centred within the remaining height rather than the whole
        // screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimensionResource(R.dimen.view_player_collapsed_height))
        ) {
            // Optional dark gradient shown at the top of the screen
            if (errorComposeScreenProperty.hasSecondary) {
                // Declared before the Column, so it is drawn behind the content. The 120dp strip
                // fades vertically from the black-alpha colour at its top edge to fully
                // transparent.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .align(Alignment.TopCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    colorResource(id = R.color.color_fix_black_alpha_60),
                                    colorResource(id = R.color.color_fix_transparent),
                                ),
                            )
                        )
                )
            }

            // The column wraps its content and is centred in the Box, so adding a button grows it
            // equally upward and downward. Its children still stack from the top and are centred
            // horizontally.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = errorComposeScreenProperty.image,
                    contentDescription = "Error image",
                    modifier = Modifier
                        .padding(top = defaultSpacing)
                )
                // widthIn(max = 300.dp) caps the text width, so on a wide screen a long title
                // wraps into several centred lines instead of spanning the screen. The subtitle
                // below uses the same cap.
                Text(
                    text = errorComposeScreenProperty.title,
                    modifier = Modifier
                        .padding(start = textMargin, end = textMargin, top = titleMarginTop)
                        .widthIn(max = 300.dp),
                    color = MaterialTheme.rfColors.text.titleColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.rfTypography.title
                )
                Text(
                    text = errorComposeScreenProperty.subtitle,
                    modifier = Modifier
                        .padding(start = textMargin, end = textMargin, top = defaultSpacingHalf)
                        .widthIn(max = 300.dp),
                    color = colorResource(id = R.color.color_alt_grey_600),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.rfTypography.body
                )
                // let skips the button entirely when the label is null. The label is wrapped in
                // TextResource.Value, so RfButton receives literal text rather than a resource id.
                errorComposeScreenProperty.primaryAction?.let {
                    RfButton(
                        content = ButtonContent.IconResContent(
                            TextResource.Value(it)
                        ),
                        onClick = { errorComposeScreenProperty.primaryClick.invoke() },
                        colors = ButtonColors.ByType(ButtonType.PRIMARY),
                        modifier = Modifier
                            .padding(top = goneMarginTop),
                        size = MaterialTheme.rfButtonSizing.standard,
                    )
                }

                // The last element of the column. Its vertical padding leaves defaultSpacing below
                // it as well as above it, and it uses the blanked style and colours instead of the
                // primary type.
                errorComposeScreenProperty.secondaryAction?.let {
                    RfButton(
                        content = ButtonContent.IconResContent(
                            TextResource.Value(it)
                        ),
                        onClick = { errorComposeScreenProperty.secondaryClick.invoke() },
                        colors = ButtonColors.Blanked(ButtonColorMode.Default),
                        modifier = Modifier.padding(vertical = defaultSpacing),
                        size = MaterialTheme.rfButtonSizing.standard,
                        style = ButtonStyle.BLANKED,
                    )
                }
            }
        }
    }
}

/**
 * Used by callers that hold resource ids. It resolves them with painterResource and stringResource
 * inside composition, so lookups follow the current configuration, then delegates to the overload
 * above.
 */
@Composable
fun ErrorViewCompose(
    errorScreenProperty: ErrorScreenProperty
) {
    // secondaryLabel becomes the first button's text, and tertiaryLabel, when present, becomes the
    // second's. stringResource returns a non-null String, so the first button is always shown on
    // this path. A null secondaryClick makes the second button's click do nothing through the safe
    // call.
    ErrorViewCompose(
        ErrorComposeScreenProperty(
            image = painterResource(id = errorScreenProperty.image),
            title = stringResource(id = errorScreenProperty.title),
            subtitle = stringResource(id = errorScreenProperty.description),
            primaryAction = stringResource(id = errorScreenProperty.secondaryLabel),
            secondaryAction = errorScreenProperty.tertiaryLabel?.let { stringResource(id = it) },
            primaryClick = { errorScreenProperty.primaryClick.invoke() },
            secondaryClick = { errorScreenProperty.secondaryClick?.invoke() },
            hasSecondary = errorScreenProperty.hasSecondary
        )
    )
}
