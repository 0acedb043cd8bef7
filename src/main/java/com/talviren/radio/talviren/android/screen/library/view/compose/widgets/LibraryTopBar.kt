/*
 * Draws the library header as one row: the title on the left, then an optional login text button
 * and a search icon button at the right. Both buttons call execute on a ClickAction held in the
 * TopBar. The login button appears only while onLoginClick is not null.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel

/** The library's title, then log in (while not connected) and search. */
@Composable
fun LibraryTopBar(topBar: LibraryUiModel.TopBar, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.getRfSpacing().large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.library_title),
            color = MaterialTheme.getRfColors().neutral.primary,
            style = MaterialTheme.getRfTypography().title,
        )
        // The weighted spacer takes all free width, so the buttons stay at the right edge whatever
        // the title's length.
        Spacer(modifier = Modifier.weight(1f))
        // A null onLoginClick removes the button rather than disabling it, leaving only the title
        // and search.
        topBar.onLoginClick?.let { onLogin ->
            TextButton(onClick = onLogin::execute) {
                Text(text = stringResource(R.string.library_login_modal_login))
            }
        }
        // The search button is always shown; its click calls execute on the TopBar currently
        // passed in, so a new TopBar brings its new action with it.
        IconButton(onClick = topBar.onSearchClick::execute) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                tint = MaterialTheme.getRfColors().neutral.primary,
            )
        }
    }
}
