package com.talviren.radio.talviren.android.screen.history.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.radio.talviren.android.R

/**
 * A composable function that displays a section item in the listening history screen.
 *
 * @param sectionTitle The title of the section.
 * @param modifier The modifier to be applied to the composable.
 */
@Composable
fun SectionItem(
    sectionTitle: String,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the tinted band also covers the padded margins.
    // fillMaxWidth stretches it edge to edge even for short titles. Anything in the caller's
    // modifier applies outside the band.
    Text(
        text = sectionTitle,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.rfColors.background.secondary)
            .padding(
                horizontal = dimensionResource(id = R.dimen.listening_history_section_item_horizontal_margin),
                vertical = dimensionResource(id = R.dimen.listening_history_section_item_vertical_margin),
            ),
        color = colorResource(id = R.color.color_alt_grey_600),
        style = MaterialTheme.rfTypography.sectionHeader,
    )
}
