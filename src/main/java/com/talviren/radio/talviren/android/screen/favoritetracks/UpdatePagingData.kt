package com.talviren.radio.talviren.android.screen.favoritetracks

import android.view.View
import androidx.paging.PagingData
import favoritetracksui.TrackShareUiModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun UpdatePagingData(
    fragment: FavoriteTracksFragment,
    data: PagingData<TrackShareUiModel>,
) {
    // submitData suspends for the whole generation, so the emptiness check runs on every page
    // update while it is submitted.
    coroutineScope {
        val pagesJob = launch {
            fragment.favouriteTracksAdapter.onPagesUpdatedFlow.collect {
                val binding = fragment.binding
                // The empty layout is shown only when the adapter holds no item.
                binding.favouriteTracksEmptyLayout.visibility =
                    if (fragment.favouriteTracksAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
        fragment.favouriteTracksAdapter.submitData(data)
        pagesJob.cancel()
    }
}
