/*
 * Loads the expressions for one concept and turns them into car media browser items. start fetches
 * them inside the network wrapper and hands the raw items to the car player. It then maps each
 * item in two steps, first to a browser item and then to a media item.
 */
package com.talviren.auto.presentation.viewmodels.expressions

import android.support.v4.media.MediaBrowserCompat
import com.talviren.auto.domain.navigation.CarNavigationTarget
import carplayer.CarPlayer
import com.talviren.domain.expression.usecase.GetExpressionsByConceptIdUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import expression.ExpressionItem
import expressionmapper.ExpressionBrowserItemMapper
import javax.inject.Inject
import mediaitem.MediaItemMapper

class CarExpressionsViewModel @Inject constructor(
    private val getExpressionsByConceptIdUseCase: GetExpressionsByConceptIdUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val mapper: ExpressionBrowserItemMapper,
    private val carMediaItemFactory: MediaItemMapper,
    private val carPlayer: CarPlayer,
) {

    /**
     * Each item is mapped from its expression alone, the station id is passed through unchanged,
     * and the output keeps the input order.
     */
    private suspend fun mapToMediaItems(
        stationId: String,
        items: List<ExpressionItem>,
    ) = items.map { item ->
        mapper.map(stationId, item.expression).let { carMediaItemFactory.create(it) }
    }

    suspend fun start(
        entry: CarNavigationTarget.ExpressionsDestination,
    ): List<MediaBrowserCompat.MediaItem> = runWithNetworkUseCase.runWithNetwork(emptyList()) {
        val conceptId = entry.id
        getExpressionsByConceptIdUseCase.getExpressionsByConceptId(
            conceptId = conceptId,
            firstResult = 30,
        ).mapCatching { items ->
            carPlayer.setExpressions(items)
            // The player is updated before mapping, so if a mapper throws, the player already
            // holds the new items while the caller gets an empty list.
            mapToMediaItems(entry.id, items)
        }.getOrDefault(emptyList()) // any failure yields an empty list
    }
}
