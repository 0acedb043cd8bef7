package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the pager's scroll animation reaches the page, so callers need a coroutine.
 */
@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollToPage(state: PagerState, page: Int) {
    state.animateScrollToPage(page)
}
