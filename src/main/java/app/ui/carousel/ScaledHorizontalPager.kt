package app.ui.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.model.CarouselComponent
import app.ui.model.UiItem
import app.theme.space.rfSpace
import app.ui.model.Labeled
import widgets.ContainerItem

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScaledHorizontalPager(
    uiModel: CarouselComponent.HorizontalPager,
    modifier: Modifier = Modifier,
    spacing: Float = MaterialTheme.rfSpace.small4.value,
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState {
        uiModel.items.size
    }
    // Lets one fling move across all pages instead of one at a time.
    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(uiModel.items.size),
    )
    // Saved across configuration changes, so pages already handled are not dispatched again after
    // a restore.
    val currentPage = rememberSaveable {
        mutableIntStateOf(-1)
    }

    // Holds the page width in pixels; -1 means not measured yet.
    val pageXAxisCenterPosition = remember {
        mutableIntStateOf(-1)
    }

    // The page size is computed from the first measured space and reused afterwards
    val pageSize = object : PageSize {
        override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
            // Only the first measurement sets the size; later calls with a different space return
            // the stored value.
            if (pageXAxisCenterPosition.value == -1) {
                // The page is the available space minus two page spacings. With 1080 px and
                // spacing 24 px, each page is 1032 px.
                val offset = availableSpace - pageSpacing * 2

                pageXAxisCenterPosition.intValue = offset
            }

            return pageXAxisCenterPosition.value
        }
    }

    coroutineScope.triggerPagerStateListening(pagerState)
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = (2 * spacing).dp),
        pageSize = pageSize,
        flingBehavior = flingBehavior,
        pageContent = { page ->
            val itemModifier = Modifier.focusScale(pagerState, page, pageXAxisCenterPosition.value)
            PagerItem(uiModel.items[page], spacing, itemModifier)
            SideEffect {
                dispatchPageActions(uiModel, currentPage, pagerState)
            }
        },
    )
}

/**
 * Runs the actions of the pager's current page when it is after the last handled page,
 * then remembers it as the last handled page.
 */
private fun dispatchPageActions(
    uiModel: CarouselComponent.HorizontalPager,
    currentPage: MutableIntState,
    pagerState: PagerState,
) {
    // Pages up to the last handled one are skipped, so recomposing or scrolling back does not run
    // their actions again; the initial -1 lets page 0 run.
    if (pagerState.currentPage > currentPage.value) {
        // Runs once when the pager first reaches a page past the last handled page.
        uiModel.items[pagerState.currentPage].focusCallbacks.filterIsInstance<Labeled>().map { it.onClick() }
        currentPage.intValue = pagerState.currentPage
    }
}

@Composable
private fun Modifier.focusScale(
    pagerState: PagerState,
    page: Int,
    width: Int,
): Modifier {
    // Offset of this page from the scroll position. Its absolute value drives the scale,
    // so both scroll directions look the same
    val pageOffset =
        (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction

    val scaleFactor = 0.8f
    // At the current position the page has full size; from one page away on, it has 0.8. At half a
    // page of offset the scale is 0.9.
    val scale = lerp(
        scaleFactor,
        1f,
        1f - abs(pageOffset).coerceIn(0f, 1f)
    )

    // Half of the width lost to scaling, shifted toward the focused page so neighbours keep their
    // gap. With width 1000 px and scale 0.8, this is 100 px.
    val pixel = (width - width * scale) / 2
    return graphicsLayer {
        // A positive offset means the page lies left of the current position, so it moves right,
        // toward the centre.
        translationX = if (pageOffset >= 0f) {
            pixel
        } else {
            -pixel
        }

        scaleX = scale
        scaleY = scale
    }
}

@Composable
private fun PagerItem(
    uiModel: UiItem?,
    spacing: Float,
    modifier: Modifier,
) {
    Box(
        Modifier
            .padding(horizontal = (spacing / 2).dp)
            .fillMaxHeight()
    ) {
        val boxModifier = Modifier
            .align(Alignment.Center)
            .then(modifier)

        uiModel?.let {
            ContainerItem(
                itemUiModel = it,
                modifier = boxModifier,
            )
        }
    }
}

/**
 * Once after the first composition, scrolls [pagerState] to a tiny offset of its current page.
 */
@Composable
private fun CoroutineScope.triggerPagerStateListening(pagerState: PagerState) {
    LaunchedEffect(Unit) {
        this@triggerPagerStateListening.launch {
            // Let the first page show on screen before scrolling
            delay(50)
            // A scroll of 0.001 of a page changes the page offset, so the scale of each page is
            // computed from a live scroll state.
            pagerState.scrollToPage(
                page = pagerState.currentPage,
                pageOffsetFraction = 0.001f,
            )
        }
    }
}
