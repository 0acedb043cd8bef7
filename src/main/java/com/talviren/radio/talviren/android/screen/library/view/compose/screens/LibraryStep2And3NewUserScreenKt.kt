/*
 * Renders the library's empty state for a user without an account: a picture, a title, a subtitle
 * and two buttons whose clicks go straight to caller-supplied callbacks. newUserScreen reads the
 * current configuration's orientation and picks one of two layouts, and both reuse
 * drawNewUserImage and drawNewUserContent, so the text, colours and button styles match. In
 * portrait the image is stacked above the text inside a single-item LazyColumn. In landscape a Row
 * puts the image beside a LazyColumn that holds only the text and buttons. The only state is a
 * remembered scroll state.
 */
@file:JvmName("LibraryStep2And3NewUserScreenKt")

package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.radio.talviren.android.R
import textresource.TextResource

/**
 * Draws the content for the new user screen, including the title, subtitle, and buttons.
 *
 * @param withTopSpacing Whether to add top spacing to the title.
 * @param onCreateAccountClick The action to perform when the "Create Account" button is clicked.
 * @param onLoginClick The action to perform when the "Login" button is clicked.
 */
@Composable
private fun drawNewUserContent(
    withTopSpacing: Boolean,
    onCreateAccountClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // Top padding depends on withTopSpacing: large spacing when the image is stacked directly
    // above the title, zero when nothing sits above it in its column.
    Text(
        text = stringResource(id = R.string.library_empty_state_behind_account_step_2_title),
        modifier = Modifier.padding(
            top = if (withTopSpacing) MaterialTheme.rfSpacing.l else 0.dp
        ),
        color = MaterialTheme.talviRenColors.text.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.talviRenTypography.title,
    )
    // Placed a small gap under the title and drawn in the secondary text colour, so it reads as
    // less prominent than the title.
    Text(
        text = stringResource(id = R.string.library_empty_state_behind_account_step_2_subtitle),
        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.small),
        color = MaterialTheme.talviRenColors.text.secondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.talviRenTypography.subtitle,
    )
    // Primary-styled button that calls onCreateAccountClick unchanged. Its text is given as a
    // string resource in the content's description field.
    RfButton(
        content = ButtonContent.IconResContent(
            description = TextResource.StringRes(R.string.library_empty_state_behind_account_step_2_create_button),
        ),
        colors = ButtonColors.ByType(ButtonType.PRIMARY),
        size = MaterialTheme.rfButtonSizing.standard,
        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.l),
        onClick = onCreateAccountClick,
    )
    // Secondary-styled button that calls onLoginClick. Its top gap is extra-large, wider than the
    // large gap above the first button, which sets the two actions apart.
    RfButton(
        content = ButtonContent.IconResContent(
            description = TextResource.StringRes(R.string.library_empty_state_behind_account_step_2_login_button),
        ),
        colors = ButtonColors.ByType(ButtonType.SECONDARY),
        size = MaterialTheme.rfButtonSizing.standard,
        modifier = Modifier.padding(top = MaterialTheme.rfSpacing.xl),
        onClick = onLoginClick,
    )
}

/**
 * Draws the image for the new user screen.
 */
@Composable
private fun drawNewUserImage() {
    // Drawn at a fixed 240 by 188 dp in both layouts. The null contentDescription makes
    // accessibility services treat the picture as decorative and skip it.
    Image(
        painter = painterResource(id = R.drawable.img_library_behind_account_empty_state),
        contentDescription = null,
        modifier = Modifier.size(240.dp, 188.dp),
    )
}

/**
 * Composable function for the new user screen.
 *
 * It provides options to create an account or log in.
 *
 * @param onCreateAccountClick The action to perform when the "Create Account" button is clicked.
 * @param onLoginClick The action to perform when the "Login" button is clicked.
 * @param modifier The modifier to be applied to the screen.
 */
@Composable
fun newUserScreen(
    onCreateAccountClick: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read through LocalConfiguration, so a configuration change recomposes the screen and
    // switches the layout. Any value other than portrait, including undefined, takes the Row
    // branch.
    val isOrientationPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Remembered across recompositions, but only the portrait branch attaches it, through the
    // scrollable modifier. The landscape list relies on the lazy list's own scrolling.
    val scrollState = rememberScrollState()

    if (isOrientationPortrait) {
        // The bottom content padding adds the view_player_collapsed_height_size dimension to the
        // extra-large spacing. For example, a 64 dp dimension with 24 dp spacing leaves 88 dp
        // below the last button.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.rfSpacing.xl)
                .scrollable(scrollState, Orientation.Vertical),
            contentPadding = PaddingValues(
                top = MaterialTheme.rfSpacing.xl,
                bottom = dimensionResource(id = R.dimen.view_player_collapsed_height_size) + MaterialTheme.rfSpacing.xl,
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    // Image and text are wrapped in one Column that forms the list's only item.
                    // Arrangement.Center can therefore centre the whole block vertically when it
                    // fits in the viewport, and the list scrolls it when it does not.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        drawNewUserImage()
                        drawNewUserContent(
                            withTopSpacing = true,
                            onCreateAccountClick = onCreateAccountClick,
                            onLoginClick = onLoginClick,
                        )
                    }
                }
            },
        )
    } else {
        // Landscape: the image sits beside the content
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.rfSpacing.m),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.m),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image keeps its fixed size at the start of the row. The LazyColumn after it
            // fills the remaining width, with medium spacing in between.
            drawNewUserImage()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = MaterialTheme.rfSpacing.xl),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    item {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // withTopSpacing is false because the image is beside this column, so
                            // nothing is stacked above the title.
                            drawNewUserContent(
                                withTopSpacing = false,
                                onCreateAccountClick = onCreateAccountClick,
                                onLoginClick = onLoginClick,
                            )
                        }
                    }
                },
            )
        }
    }
}
