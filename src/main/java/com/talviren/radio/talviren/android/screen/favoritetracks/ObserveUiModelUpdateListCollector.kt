package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.paging.d_2

/**
 * Forwards each collected value unchanged to the fragment's list-state update.
 */
internal suspend fun ObserveUiModelUpdateListCollector(
    fragment: FavoriteTracksFragment,
    data: d_2,
) {
    FavoriteTracksFragment.accessUpdateListState(fragment, data)
}
