/*
 * Draws a full-width horizontal divider inset on both sides by the default horizontal item margin,
 * in the theme's surface divider color, or draws nothing when hideDivider is true.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.radio.talviren.android.R

@Composable
fun ConceptSerieDivider(hideDivider: Boolean) {
    // The padding is resolved before the branch, so the dimension resource is read even when the
    // divider is hidden.
    val dividerPadding = dimensionResource(R.dimen.show_item_margin_horizontal_default)
    if (!hideDivider) {
        val dividerBrush = MaterialTheme.rfColors.surfaceColors.divider
        HorizontalDivider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dividerPadding),
            color = dividerBrush,
        )
    }
}
