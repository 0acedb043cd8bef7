/*
 * Feeds favorite-track UI states into the shared paged-list base class by passing each requested
 * page number and page size unchanged to GetFavoriteTracksUseCase and returning its result.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.domain.track.usecase.GetFavoriteTracksUseCase
import com.talviren.radio.talviren.android.common.paging.BasePagedListSource

class FavoriteTracksPagingSource(
    private val getFavoriteTracks: GetFavoriteTracksUseCase,
) : BasePagedListSource<FavoriteTrackEntity.FavoriteTracksUiState>() {
    override suspend fun fetchItems(page: Int, pageSize: Int) = getFavoriteTracks.invoke(page, pageSize)
}
