/*
 * Draws one tappable library row: a leading icon in the accent color, a one-line title, and a
 * trailing element pushed to the far end. The trailing element depends on the entry's subtype: an
 * Entry.Count shows its number, and every other Entry shows a chevron. The whole row is wrapped in
 * LibraryItemVisibilityAnimation, like LibraryDivider, and a tap calls the entry's onClick.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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

@Composable
fun LibraryEntryItem(item: LibraryUiModel.Entry, modifier: Modifier = Modifier) {
    LibraryItemVisibilityAnimation {
        // clickable comes before padding, so the tap area includes the medium vertical padding,
        // not just the icon and text.
        Row(
            modifier = modifier
                .clickable { item.onClick.invoke() }
                .padding(vertical = MaterialTheme.getRfSpacing().medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                tint = MaterialTheme.getRfColors().accent,
            )

            // The title is capped at one line, and its end padding keeps it apart from the
            // trailing count or chevron.
            Text(
                text = stringResource(item.titleRes),
                modifier = Modifier.padding(
                    start = MaterialTheme.getRfSpacing().large,
                    end = MaterialTheme.getRfSpacing().small,
                ),
                color = MaterialTheme.getRfColors().neutral.primary,
                maxLines = 1,
                style = MaterialTheme.getRfTypography().body,
            )

            // The weighted Spacer takes all leftover width, which pushes the trailing element to
            // the row's end edge however short the title is.
            Spacer(modifier = Modifier.weight(1f))

            when (item) {
                is LibraryUiModel.Entry.Count -> {
                    // The count is shown as plain digits, so a count of 12 renders as "12" in the
                    // smaller secondary style.
                    Text(
                        text = item.count.toString(),
                        color = MaterialTheme.getRfColors().neutral.secondary,
                        style = MaterialTheme.getRfTypography().bodySmall,
                    )
                }

                else -> {
                    // Any Entry that is not a Count falls through to here and gets a chevron.
                    Icon(
                        painter = painterResource(R.drawable.vd_chevron_right),
                        contentDescription = null,
                        tint = MaterialTheme.getRfColors().neutral.secondary,
                    )
                }
            }
        }
    }
}
