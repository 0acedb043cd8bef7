/*
 * Keeps a horizontally scrolling tab strip in step with a pager by reading its current page on
 * each recomposition, so the selected tab follows swipes as well as taps. A tap cannot move the
 * pager directly, because the animated scroll is a suspend call. It is therefore launched in a
 * coroutine scope that belongs to this composition. The download label and the search button take
 * their natural width, and the tabs get the rest.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.radio.talviren.android.R
import episode.DownloadDataMapper
import kotlinx.coroutines.launch
import tab.TabItem

/**
 * Suspends until the page animation ends, so it must run inside a coroutine such as one launched
 * from the tab's click handler.
 */
@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollToPage(state: PagerState, page: Int) {
    state.animateScrollToPage(page)
}

/**
 * The row above the concept's pager: one tab a page (a tap scrolls the pager there), the download
 * line when there is one, and the search button.
 */
@Composable
internal fun List<TabItem>.showScrollingTabs(
    pagerState: PagerState,
    onSearchClick: () -> Unit,
    downloadData: DownloadDataMapper?,
) {
    // The remembered scope belongs to this composition, so a scroll still running when the row
    // leaves the screen is cancelled with it.
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the tabs whatever width the download label and search button leave
        // over.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.weight(1f),
            edgePadding = 0.dp,
        ) {
            // The tab index is used as the page index, so this list must be in the pager's page
            // order.
            forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { scrollToPage(pagerState, index) } },
                    text = { Text(text = tab.title) },
                )
            }
        }
        // When there is no download data, nothing is drawn and the search button sits right after
        // the tabs.
        downloadData?.let { Text(text = it.label, style = MaterialTheme.rfTypography.smallLabel) }
        IconButton(onClick = onSearchClick) {
            Icon(
                painter = painterResource(R.drawable.vd_search_stroked),
                contentDescription = stringResource(R.string.show_search_label),
            )
        }
    }
}
