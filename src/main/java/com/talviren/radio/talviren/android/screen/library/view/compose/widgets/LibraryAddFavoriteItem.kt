/*
 * Draws an "add" tile: a square box in the subtle neutral color and the theme's medium shape, with
 * the vd_add icon centered in it and a centered label underneath. Tapping the box calls the
 * onClick carried by the LibraryUiModel.Add model.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel

@Composable
fun LibraryAddFavoriteItem(uiModel: LibraryUiModel.Add, modifier: Modifier = Modifier) {
    // The caller's modifier goes only on this outer Column, so it sets the tile's overall size and
    // placement. The inner box and label start from a fresh Modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters here: the background and the clickable area cover the same box.
        // aspectRatio(1f) makes the box as tall as it is wide, so a tile given 80dp of width
        // becomes an 80 by 80 square.
        Box(
            modifier = Modifier
                .background(MaterialTheme.getRfColors().neutral.subtle, MaterialTheme.getRfShape().medium)
                .clickable { uiModel.onClick.invoke() }
                .aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description, so the label Text below is the tile's only
            // readable text.
            Icon(
                painter = painterResource(R.drawable.vd_add),
                contentDescription = null,
                tint = MaterialTheme.getRfColors().neutral.primary,
            )
        }

        // The label sits outside the clickable box, so tapping the text itself does nothing. The
        // extraSmall top padding separates it from the square.
        Text(
            text = stringResource(R.string.library_favorite_shows_add_podcast_label),
            modifier = Modifier.padding(top = MaterialTheme.getRfSpacing().extraSmall),
            color = MaterialTheme.getRfColors().neutral.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getRfTypography().label,
        )
    }
}
