/*
 * Lays out a screen body sized to the height left below the status bar and top app bar, with a
 * scrolling tab row above a horizontal pager that renders the page for each tab. The tab row and
 * the pager share one pager state, so tapping a tab and swiping pages stay in step. Vertical
 * scrolls inside pages pass through a nested-scroll connection built on the caller's scroll state.
 * Whenever the current page changes, that tab's shown callback is invoked.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import episode.DownloadDataMapper
import tab.TabItem
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nestedscroll.ScrollStateNestedScrollConnection

@Composable
fun ConceptDataContent(
    tabs: List<TabItem>,
    scrollState: ScrollState,
    downloadDataMapper: DownloadDataMapper?,
    topAppBarHeight: State<Dp>,
    onSearchClick: () -> Unit,
    initialPage: Int = 0,
) {
    // The page count is read from tabs.size through a lambda, so the count follows the list.
    // initialPage should lie within 0 until tabs.size.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { tabs.size },
    )

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val paddingTop = 8.dp
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // For example, an 800dp screen with a 56dp app bar and a 24dp status bar leaves a 720dp
    // column.
    val contentHeight = screenHeight - topAppBarHeight.value - statusBarHeight

    // remember has no key, so this connection keeps wrapping the first scrollState even if a
    // different one is passed later.
    val scrollStateNestedScrollConnection = remember {
        ScrollStateNestedScrollConnection(scrollState)
    }

    Column(
        modifier = Modifier.height(contentHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        tabs.showScrollingTabs(pagerState, onSearchClick::invoke, downloadDataMapper)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = paddingTop)
                .fillMaxWidth()
                .nestedScroll(scrollStateNestedScrollConnection),
            verticalAlignment = Alignment.CenterVertically
        ) { position ->
            ConceptHorizontalPagerContent(position, tabs)
        }
    }

    // Notify the tab that became the current page
    LaunchedEffect(key1 = pagerState) {
        // snapshotFlow emits the starting page first, then only distinct values, so repeated reads
        // of the same page do not fire onShown again.
        snapshotFlow { pagerState.currentPage }.collect { currentPage ->
            tabs[currentPage].shownCallback?.onShown()
        }
    }
}
