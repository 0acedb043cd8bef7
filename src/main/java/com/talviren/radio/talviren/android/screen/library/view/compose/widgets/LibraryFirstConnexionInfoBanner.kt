/*
 * Draws a dismissable info card that fades in when it first enters composition, using the
 * parameterless overload of LibraryItemVisibilityAnimation. The card is a Box with the themed card
 * colour, shape and medium padding, holding a close icon and a text. The text comes from a string
 * resource formatted with uiModel.textArgument. Tapping the icon runs uiModel.onClose, and
 * whatever hides the banner after that happens outside this composable.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.radio.talviren.android.R

@Composable
fun LibraryFirstConnexionInfoBanner(
    uiModel: LibraryUiModel.FirstConnexionInfo,
    modifier: Modifier = Modifier,
) {
    // With no visible flag this overload only plays the fade-in, so removing the banner is left to
    // the caller.
    LibraryItemVisibilityAnimation {
        Box(
            modifier = modifier
                .background(
                    color = MaterialTheme.getRfColors().card.container,
                    shape = MaterialTheme.getRfShape().card,
                )
                .padding(MaterialTheme.getRfSpacing().medium),
            contentAlignment = Alignment.TopStart,
        ) {
            // The close icon sits in the top-end corner over the text area. Its click runs the
            // model's onClose action each time it is tapped.
            Icon(
                painter = painterResource(id = R.drawable.vd_close),
                contentDescription = stringResource(R.string.a11y_hide),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(onClick = { uiModel.onClose.execute() }),
                tint = MaterialTheme.getRfColors().content.primary,
            )
            // The Box already adds medium padding, so the text gets medium again on every side and
            // a further large padding at the end. That end space keeps the text out of the corner
            // where the close icon sits.
            Text(
                text = stringResource(R.string.library_favorite_info_card_text, uiModel.textArgument),
                modifier = Modifier.padding(MaterialTheme.getRfSpacing().medium).padding(end = MaterialTheme.getRfSpacing().large),
                color = MaterialTheme.getRfColors().content.primary,
                style = MaterialTheme.getRfTypography().body,
            )
        }
    }
}
