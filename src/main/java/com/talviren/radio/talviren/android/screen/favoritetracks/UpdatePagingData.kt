package com.talviren.radio.talviren.android.screen.favoritetracks

import android.view.View
import androidx.paging.PagingData
import favoritetracksui.TrackShareUiModel

internal suspend fun UpdatePagingData(
    fragment: FavoriteTracksFragment,
    data: PagingData<TrackShareUiModel>,
) {
    // Suspends in submitData first, so the emptiness check below reads the item count after
    // submission returns.
    fragment.favouriteTracksAdapter.submitData(data)
    val binding = fragment.binding
    // The empty layout is shown only when the adapter holds no item.
    binding.favouriteTracksEmptyLayout.visibility =
        if (fragment.favouriteTracksAdapter.itemCount == 0) View.VISIBLE else View.GONE
}
