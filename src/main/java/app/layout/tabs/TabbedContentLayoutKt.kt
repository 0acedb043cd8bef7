/*
 * Shows a tabbed section as a horizontal pager that the user cannot swipe, so the visible page
 * follows only the model's current tab index. LayoutTabbedContent owns the pager state and scrolls
 * it to that index, LayoutPager lays out the pages below the top padding, and TabContent picks
 * each page's content from that tab's load state. The headerFling state is handed down unchanged
 * to loaded tab content.
 */
package app.layout.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.LayoutDefaultContent
import app.theme.space.rfSpace
import app.ui.layout.EmptyState
import app.ui.model.LoadState
import app.ui.model.SectionUiModel
import loading2.FullPageLoading
import theme.rfColors
import ui.error.ErrorContent
import kotlinx.coroutines.launch

@Composable
private fun LayoutPager(
  content: SectionUiModel.Tabbed,
  pagerState: PagerState,
  headerFling: MutableState<Boolean>,
  paddingValues: PaddingValues = PaddingValues(),
  modifier: Modifier = Modifier,
) {
  // Swiping is off, so the only way pages change is the animated scroll that LayoutTabbedContent
  // launches.
  HorizontalPager(
    state = pagerState,
    modifier =
      modifier
        .fillMaxWidth()
        .padding(top = paddingValues.calculateTopPadding()),
    pageSize = PageSize.Fill,
    verticalAlignment = Alignment.CenterVertically,
    userScrollEnabled = false,
  ) { index ->
    TabContent(content, index, headerFling)
  }
}

@Composable
public fun LayoutTabbedContent(
  content: SectionUiModel.Tabbed,
  headerFling: MutableState<Boolean>,
  paddingValues: PaddingValues,
  modifier: Modifier = Modifier,
) {
  val coroutineScope = rememberCoroutineScope()
  // initialPage is read only on first composition, while the pageCount lambda is re-read, so the
  // page count follows tabsState as it grows or shrinks.
  val pagerState =
    rememberPagerState(
      initialPage = content.defaultIndex,
      pageCount = { content.tabsState.size },
    )

  // This check runs on every recomposition, so a new currentTabIndex from the model, for example 0
  // to 2, animates the pager to page 2.
  if (pagerState.currentPage != content.currentTabIndex) {
    coroutineScope.launch { pagerState.animateScrollToPage(content.currentTabIndex) }
  }

  LayoutPager(
    content = content,
    pagerState = pagerState,
    headerFling = headerFling,
    paddingValues = paddingValues,
    modifier = modifier,
  )
}

@Composable
private fun TabContent(
  content: SectionUiModel.Tabbed,
  index: Int,
  headerFling: MutableState<Boolean>,
) {
  when (val tabState = content.tabsState.getOrNull(index)) {
    is LoadState.Error -> {
      ErrorContent(
        modifier =
          Modifier.fillMaxWidth()
            .background(MaterialTheme.rfColors.background.primary)
            .padding(MaterialTheme.rfSpace.large1)
      )
    }
    is LoadState.Success -> {
      LayoutDefaultContent(
        containers = tabState.body,
        hasFullScreeMode = tabState.isLazy,
        scrollRequested = headerFling,
      )
    }
    is LoadState.Loading -> {
      FullPageLoading()
    }
    is LoadState.Empty -> {
      EmptyState(uiModel = tabState.body.emptyStateUiModel)
    }
    // getOrNull gives null for an index past tabsState, such as index 3 with three tabs, and that
    // page shows the loader.
    null -> {
      FullPageLoading()
    }
  }
}
