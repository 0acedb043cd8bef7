/*
 * Streams the favorite shows sorted by the stored favorite-show order, wrapped in a Result and
 * paired with that order.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.show.usecase.SortShowsUseCase
import com.talviren.domain.favorite.usecase.GetFavoriteShowOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import library.SortedShows
import com.talviren.domain.show.ShowRepository

class GetFavoriteShowsAndOrderUseCase
@Inject
constructor(
    private val getFavoriteShowOrderUseCase: GetFavoriteShowOrderUseCase,
    private val sortShowsUseCase: SortShowsUseCase,
    private val showRepository: ShowRepository,
) {

    operator fun invoke(): Flow<Result<SortedShows>> {
        // combine emits nothing until both the favorites flow and the order flow have emitted
        // once, then re-sorts on every later emission of either.
        return showRepository.getAllFavoriteShows().combine(getFavoriteShowOrderUseCase()) { shows, order ->
            val sortedShow = sortShowsUseCase.sortShows(shows, order)
            SortedShows(shows = sortedShow, order = order)
        }.map { result ->
            Result.success(result)
        }.catch {
            // An upstream exception becomes a single failure item, after which the flow completes
            // and sends no further updates.
            emit(Result.failure(it))
        }
    }
}
