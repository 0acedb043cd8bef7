/*
 * Draws the step-three login prompt as a full-width card holding a title, a description and a
 * right-aligned row of two text buttons. Button clicks go straight to the caller's onDismiss and
 * onPrimary lambdas. It keeps no state, so when to show or hide it is left to the caller.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.radio.talviren.android.R

/** The step 3 card over the library: log in ([onPrimary]) or not now ([onDismiss]). */
@Composable
fun LibraryStep3MandatoryModal(
    onPrimary: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied on both sides of the background. The first padding insets the card from
    // the screen edges and the second pads the text inside the rounded card; swapping them would
    // change how much area the colour fills.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = MaterialTheme.getRfSpacing().large)
            .background(
                color = MaterialTheme.getRfColors().background1,
                shape = MaterialTheme.getRfShape().medium,
            )
            .padding(all = MaterialTheme.getRfSpacing().large),
    ) {
        Text(
            text = stringResource(R.string.library_login_modal_title),
            style = MaterialTheme.getRfTypography().title,
            color = MaterialTheme.getRfColors().content.primary,
        )
        // Vertical padding on the description alone spaces it from the title above and from the
        // buttons below.
        Text(
            text = stringResource(R.string.library_login_modal_description),
            style = MaterialTheme.getRfTypography().body,
            color = MaterialTheme.getRfColors().content.secondary,
            modifier = Modifier.padding(vertical = MaterialTheme.getRfSpacing().large),
        )
        // Arrangement.End pushes both buttons to the right edge; the later button is placed first,
        // so the login button sits rightmost.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.library_login_modal_later))
            }
            TextButton(onClick = onPrimary) {
                Text(text = stringResource(R.string.library_login_modal_login))
            }
        }
    }
}
