/*
 * Builds the media-browser list of new releases for a car screen: start fetches up to
 * MAX_NEW_RELEASE_RESULT diffusions inside runWithNetworkUseCase, gives the whole list to the car
 * player as a playlist, then turns each diffusion into a MediaItem through the expression, UI and
 * media-item mappers, using the request id as every item's navigation screen id.
 */
package com.talviren.auto.presentation.viewmodels.librarychild.newreleases

import android.support.v4.media.MediaBrowserCompat.MediaItem
import com.talviren.auto.domain.usecase.GetCarNewReleaseDiffusionsUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import cb.CarNewReleasesUiMapper
import eg.ExpressionMappers.ExpressionMapper
import lg.Diffusion
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination.NewReleasesRequest
import sh.CarPlayer
import ta.MediaItemMapper
import javax.inject.Inject

class CarNewReleasesViewModel @Inject constructor(
    private val getCarNewReleaseDiffusionsUseCase: GetCarNewReleaseDiffusionsUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val carNewReleasesUiMapper: CarNewReleasesUiMapper,
    private val expressionMapper: ExpressionMapper,
    private val carPlayer: CarPlayer,
    private val mediaItemMapper: MediaItemMapper,
) {
    suspend fun start(request: NewReleasesRequest): Result<List<MediaItem>> {
        return runWithNetworkUseCase(initialValue = emptyList()) {
            // A failed fetch or a failed mapping is rethrown by getOrThrow inside this block, so
            // it goes to runWithNetworkUseCase instead of being handled here.
            getCarNewReleaseDiffusionsUseCase.getCarNewReleaseDiffusion(MAX_NEW_RELEASE_RESULT)
                .mapCatching { it.mapToMediaItems(request.id) }
                .getOrThrow()
        }
    }

    private suspend fun List<Diffusion>.mapToMediaItems(
        navigationScreenId: String,
    ): List<MediaItem> {
        // The playlist is prepared from the same list, in the same order, before any item is
        // mapped.
        carPlayer.preparePlaylistFromDiffusions(this)
        return map { it.toMediaItem(navigationScreenId) }
    }

    private suspend fun Diffusion.toMediaItem(navigationScreenId: String): MediaItem {
        // Every diffusion is mapped with isLive set to true.
        val expression = expressionMapper.map(currentDiffusion = this, isLive = true)
        val uiModel = carNewReleasesUiMapper.mapToUi(navigationScreenId, expression, concept)
        return mediaItemMapper.map(uiModel)
    }

    companion object {
        private const val MAX_NEW_RELEASE_RESULT = 30
    }
}
