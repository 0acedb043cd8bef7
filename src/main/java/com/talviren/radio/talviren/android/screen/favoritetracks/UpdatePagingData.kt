package com.talviren.radio.talviren.android.screen.favoritetracks

import android.view.View
import androidx.paging.PagingData

internal suspend fun UpdatePagingData(
    fragment: FavoriteTracksFragment,
    data: PagingData<Any?>,
) {
    // Suspends in submitData first, so the emptiness check below reads the item count after
    // submission returns.
    FavoriteTracksFragment.accessAdapter(fragment).submitData(data)
    val binding = FavoriteTracksFragment.accessBinding(fragment)
    // The empty layout is shown only when the adapter holds no item.
    binding.favouriteTracksEmptyLayout.visibility =
        if (FavoriteTracksFragment.accessAdapter(fragment).itemCount == 0) View.VISIBLE else View.GONE
}
