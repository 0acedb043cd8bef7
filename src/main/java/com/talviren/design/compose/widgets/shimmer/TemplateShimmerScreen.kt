package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A screen that shows a shimmer effect when loading content.
 */
@Composable
internal fun TemplateShimmerScreen(
    modifier: Modifier = Modifier,
) = ShimmerContent(
    modifier = modifier
) {
    LazyColumn(
        state = rememberLazyListState()
    ) {
        item {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This padding adds to the row's, so the header sits 32 dp in from each side,
                // while the rows below start 16 dp in.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    ShimmerHeaderTitleCard()
                    // With the 16 dp column spacing and this 6 dp padding, the first line starts
                    // 22 dp below the title.
                    Column(
                        modifier = Modifier.padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        ShimmerHeaderLineCard(width = 116.dp)
                        ShimmerHeaderLineCard(width = 116.dp)
                    }
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(32.dp))
            // Content padding rather than plain padding, so cards scroll to the screen edge yet
            // rest 16 dp in at the start and end.
            LazyRow(
                state = rememberLazyListState(),
                verticalAlignment = Alignment.CenterVertically,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // A fixed count of placeholders that does not follow the loaded data.
                items(8) {
                    ShimmerSquareCard()
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(32.dp))
            LazyRow(
                state = rememberLazyListState(),
                verticalAlignment = Alignment.CenterVertically,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(8) {
                    ShimmerSectionTitleCard()
                }
            }
        }
    }
}
