package app.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.model.CarouselComponent

/**
 * Draws the containers of a default layout, lazily when [hasFullScreeMode], else in one scrolling
 * column. Each change of [headerResultSize] flings the content by the negated header size; while
 * [scrollRequested] is true the content scrolls back to the top, then [onScrollRequested] runs and
 * the request is reset.
 */
@Composable
fun LayoutDefaultContent(
    containers: List<CarouselComponent>,
    hasFullScreeMode: Boolean,
    modifier: Modifier = Modifier,
    backgroundFilled: Boolean = true,
    scrollRequested: MutableState<Boolean> = remember { mutableStateOf(false) },
    onScrollRequested: () -> Unit = remember { {} },
    headerResultSize: MutableState<Float> = remember { mutableStateOf(0.0f) },
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    enterAnimations: Boolean = true,
) {
    // Starts at -1, which handleScrollRequest treats as "no index", so no scroll happens until the
    // lazy list reports one.
    val scrollIndex = rememberSaveable { mutableIntStateOf(-1) }
    val flingBehavior = ScrollableDefaults.flingBehavior()
    val scrollState: ScrollableState
    if (hasFullScreeMode) {
        val lazyGridState = rememberLazyGridState()
        scrollState = lazyGridState
        LayoutDefaultLazyContent(
            containers, contentPadding, enterAnimations, { scrollIndex.intValue = it },
            modifier, lazyGridState, flingBehavior,
        )
    } else {
        val columnScrollState = rememberScrollState()
        scrollState = columnScrollState
        LayoutDefaultNoLazyContent(
            containers, enterAnimations, contentPadding, modifier, columnScrollState, flingBehavior,
        )
    }
    // Flings the content by the negated header size each time that size changes.
    LaunchedEffect(headerResultSize.value) {
        scrollState.scroll {
            with(flingBehavior) { performFling(headerResultSize.value * -1) }
        }
    }
    if (scrollRequested.value) {
        LaunchedEffect(scrollRequested) {
            scrollToItem(scrollState, onScrollRequested)
            scrollRequested.value = false
        }
    }
    val scrollIndexState = rememberSaveable { mutableIntStateOf(-1) }
    val scrollRequestedState = rememberSaveable { mutableStateOf(false) }
    handleScrollRequest(scrollIndexState, scrollRequestedState, scrollIndex.intValue, scrollState)
}

// Scrolls once to the given index unless that index was already handled, then records it.
@Composable
private fun handleScrollRequest(
    scrollIndexState: MutableIntState,
    scrollRequestedState: MutableState<Boolean>,
    index: Int,
    scrollState: ScrollableState,
) {
    // -1 is the sentinel for "nothing to scroll to", so no effect is launched.
    if (index != -1) {
        LaunchedEffect(index) {
            if (!scrollRequestedState.value) {
                when (scrollState) {
                    is LazyGridState -> scrollState.scrollToItem(index, 0)
                    is ScrollState -> scrollState.scrollTo(0)
                }
                scrollIndexState.intValue = index
            }
        }
        // True only once the stored index equals the requested one, which then blocks repeat
        // scrolls inside the effect.
        scrollRequestedState.value = scrollIndexState.intValue == index
    }
}

// Scrolls back to the top (lazy lists only when not already there), then notifies the caller.
private suspend fun scrollToItem(scrollState: ScrollableState, onScrollRequested: () -> Unit) {
    if (scrollState is LazyGridState) {
        if (scrollState.firstVisibleItemIndex > 0) {
            scrollState.scrollToItem(0, 0)
        }
    } else if (scrollState is ScrollState) {
        scrollState.scrollTo(0)
    }
    onScrollRequested()
}
