/*
 * Draws a full-width transparent divider whose thickness comes from a dimension resource, so it
 * shows only as an empty vertical gap of that height.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.talviren.radio.talviren.android.R

@Composable
fun ConceptSpacingPlayer() {
    val height = dimensionResource(R.dimen.concept_item_margin_player)
    // A transparent color keeps the divider invisible while it still takes up its set height in
    // the layout.
    val elementColor = Color.Transparent

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().height(height),
        color = elementColor,
    )
}
