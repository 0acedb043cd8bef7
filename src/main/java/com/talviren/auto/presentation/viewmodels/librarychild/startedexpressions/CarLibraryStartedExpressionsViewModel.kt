/*
 * Builds the media-browser list of started expressions for a car screen: start asks for up to 30
 * of them inside runWithNetworkUseCase, passes the fetched list to the car player's library, then
 * maps each into a MediaItem tagged with the request id as navigation screen id.
 */
package com.talviren.auto.presentation.viewmodels.librarychild.startedexpressions

import android.support.v4.media.MediaBrowserCompat.MediaItem
import com.talviren.domain.expression.usecase.GetStartedExpressionsUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import db.ItemMapper
import eg.ExpressionItem
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination.StartedExpressionsRequest
import sh.CarPlayer
import ta.MediaItemMapper
import javax.inject.Inject

class CarLibraryStartedExpressionsViewModel @Inject constructor(
    private val getStartedExpressionsUseCase: GetStartedExpressionsUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val carPlayer: CarPlayer,
    private val itemMapper: ItemMapper,
    private val carMediaItemFactory: MediaItemMapper,
) {
    suspend fun start(request: StartedExpressionsRequest): Result<List<MediaItem>> {
        return runWithNetworkUseCase(initialValue = emptyList()) {
            getStartedExpressionsUseCase.startedExpressions(30)
                .also { carPlayer.updateLibrary(it) }
                .map { it.toMediaItem(request.id) }
        }
    }

    private suspend fun ExpressionItem.toMediaItem(navigationScreenId: String): MediaItem {
        // The UI model is built for this screen first, then carMediaItemFactory turns it into the
        // MediaItem.
        val uiModel = itemMapper.map(this, navigationScreenId)
        return carMediaItemFactory.map(uiModel)
    }
}
