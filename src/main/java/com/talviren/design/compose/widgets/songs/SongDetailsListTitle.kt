/*
 * Draws a song-details section title as themed primary-colored text above a divider, stacked in a
 * column with the large spacing as top padding.
 */
package com.talviren.design.compose.widgets.songs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography

@Composable
fun SongDetailsListTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so the top padding is applied after anything it supplies.
    Column(modifier = modifier.padding(top = MaterialTheme.getRfSpacing().large)) {
        Text(
            text = text,
            color = MaterialTheme.getRfColors().content.primary,
            style = MaterialTheme.getRfTypography().listTitle,
        )
        // Small vertical padding spaces the divider from the title above and from whatever
        // follows.
        Divider(
            modifier = Modifier.padding(vertical = MaterialTheme.getRfSpacing().small),
            color = MaterialTheme.getRfColors().content.divider,
        )
    }
}
