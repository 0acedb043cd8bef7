/*
 * Hands each paging generation for the favorites list to UpdatePagingData after switching to the
 * main dispatcher.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.paging.PagingData
import favoritetracksui.TrackShareUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ObserveUiModelPagingCollector(
    fragment: FavoriteTracksFragment,
    data: PagingData<TrackShareUiModel>,
) {
    // UpdatePagingData changes view visibility, so it runs on Main. This call suspends until that
    // submission finishes.
    withContext(Dispatchers.Main) {
        UpdatePagingData(fragment, data)
    }
}
