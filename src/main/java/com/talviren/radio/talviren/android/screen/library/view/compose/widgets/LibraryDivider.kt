/*
 * Draws a full-width horizontal rule, 1dp thick, in the subtle neutral color. It is wrapped in
 * LibraryItemVisibilityAnimation, the same wrapper LibraryEntryItem uses for its rows.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors

@Composable
fun LibraryDivider(modifier: Modifier = Modifier) {
    LibraryItemVisibilityAnimation {
        // fillMaxWidth is appended after the caller's modifier, so any width or padding the caller
        // sets first still bounds the line.
        HorizontalDivider(
            modifier = modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.getRfColors().neutral.subtle,
        )
    }
}
