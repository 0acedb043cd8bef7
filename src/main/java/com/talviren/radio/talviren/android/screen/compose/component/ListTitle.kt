package com.talviren.radio.talviren.android.screen.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography

/**
 * Title text followed by a divider.
 *
 * @param text Used text.
 * @param modifier The [Modifier] to be applied to the column holding the title and its divider.
 */
@Composable
fun ListTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its own padding sits outside the medium top spacing
    // above the title.
    Column(
        modifier = modifier
            .padding(top = MaterialTheme.getRfSpacing().medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = text,
            color = MaterialTheme.getRfColors().neutral.textPrimary,
            style = MaterialTheme.getRfTypography().listTitle,
        )
        // The divider only adds its own vertical spacing
        HorizontalDivider(
            modifier = Modifier
                .padding(top = MaterialTheme.getRfSpacing().small, bottom = MaterialTheme.getRfSpacing().small),
            color = MaterialTheme.getRfColors().neutral.divider,
        )
    }
}
