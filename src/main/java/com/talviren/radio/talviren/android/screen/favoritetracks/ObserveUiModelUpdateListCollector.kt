/*
 * Passes each combined load state straight to the fragment's updateListState on the caller's
 * dispatcher.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.paging.CombinedLoadStates

internal suspend fun ObserveUiModelUpdateListCollector(
    fragment: FavoriteTracksFragment,
    data: CombinedLoadStates,
) {
    fragment.updateListState(data)
}
