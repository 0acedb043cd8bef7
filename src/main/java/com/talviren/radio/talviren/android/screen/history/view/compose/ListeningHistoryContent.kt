/*
 * Renders listening history as one lazy vertical list. Each section becomes a sticky header
 * followed by its episodes as swipeable rows, and each load-more entry becomes a single row, in
 * the order the model lists them.
 */
package com.talviren.radio.talviren.android.screen.history.view.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.concept.view.compose.SwipeableEpisodeItem
import listeninghistory.ListeningHistoryItem
import listeninghistory.ListeningHistoryUiModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListeningHistoryDataContent(model: ListeningHistoryUiModel.Content) {
    // Bottom padding equals the collapsed player height, so the list's end can scroll clear of
    // that space.
    LazyColumn(
        contentPadding = PaddingValues(
            bottom = dimensionResource(id = R.dimen.view_player_collapsed_height)
        )
    ) {
        model.items.forEach { listeningHistory ->
            when (listeningHistory) {
                is ListeningHistoryItem.Section -> {
                    stickyHeader {
                        SectionItem(sectionTitle = listeningHistory.title)
                    }
                    // Keys must be unique across the whole LazyColumn, not just this section; a
                    // repeated episode id makes Compose throw.
                    itemsIndexed(
                        items = listeningHistory.episodes,
                        key = { _, item -> item.id }
                    ) { index, item ->
                        SwipeableEpisodeItem(episodeItem = item.episode,
                            swipeAction = requireNotNull(item.clickAction),
                            isLastItem = index == listeningHistory.episodes.lastIndex
                        )
                    }
                }

                is ListeningHistoryItem.LoadMoreItem -> {
                    item {
                        ListeningHistoryItemLoadMore(item = listeningHistory)
                    }
                }
            }
        }
    }
}
