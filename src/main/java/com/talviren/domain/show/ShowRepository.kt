/*
 * Offers shows and favourites in three styles: suspending one-off reads, non-suspending calls that
 * run on the caller's thread, and flows that re-emit on each change. isFavoriteShowFlow beside
 * isFavourite is one such pair. UpdatePlayerShowsUseCase relies on getShows together with
 * synchronizeObservableShow.
 */
package com.talviren.domain.show

import com.talviren.domain.concept.ConceptModel
import kotlinx.coroutines.flow.Flow
import xe.Show

/**
 * Stored shows and their favourite status. Only the members whose types exist in the tree are
 * declared.
 */
interface ShowRepository {
    /**
     * It does not suspend, so whatever it does runs synchronously on the caller's thread, unlike
     * the suspending clearFavorites.
     */
    fun clearShows()

    /** Returns whether the show is a favourite after the write. */
    fun addFavorite(showId: String): Boolean

    /**
     * Suspends, unlike clearShows and removeFavorites, so it must be called from a coroutine.
     */
    suspend fun clearFavorites()

    /**
     * Removes a batch in one call and, unlike addFavorite, reports nothing back.
     */
    fun removeFavorites(showIds: List<String>)

    /**
     * Follows later changes to one show's favourite state, whereas isFavourite gives only the
     * value at the time of the call.
     */
    fun isFavoriteShowFlow(showId: String): Flow<Boolean>

    /**
     * Spelled isFavourite, unlike the other favorite members; a synchronous one-off read.
     */
    fun isFavourite(showId: String): Boolean

    /** The stored show, or null when it is not stored. */
    suspend fun getShow(showId: String): ConceptModel.Concept?

    /** Ids of the favourite shows, re-emitted on each change. */
    fun observeFavoriteIds(): Flow<List<String>>

    /** Ids of the favourite shows now. */
    suspend fun fetchFavoriteIds(): List<String>

    /** Number of stored shows. */
    suspend fun countShows(): Int

    /** Turns the new releases notifications on for these shows. */
    fun subscribeToNewReleases(showIds: List<String>)

    /** Turns the new releases notifications off for every show. */
    fun unsubscribeFromNewReleases()

    /** Shows count shown by the new releases notifications setting, re-emitted on each change. */
    fun getNewReleasesShowsCount(): Flow<Int>

    /** The stored favourite shows, re-emitted on each change. */
    fun getAllFavoriteShows(): Flow<List<Show>>

    /** The stored show with its station, or null. */
    suspend fun getShowById(showId: String?): Show?

    /** The stored show with its station, re-emitted on each change; null while it is not stored. */
    fun observeShow(showId: String): Flow<Show?>

    /**
     * One page (zero-based) of the station's shows, sorted by title or, without [titleSort], by
     * alternative title; only the favourites with [favoritesOnly].
     */
    suspend fun getStationShowsPage(
        stationId: String,
        titleSort: Boolean,
        favoritesOnly: Boolean,
        page: Int,
        pageSize: Int,
    ): List<Show>

    /** Refreshes the show from the server and returns it, or null when it cannot be had. */
    suspend fun synchronizeObservableShow(showId: String): Show?

    /** The shows kept on the device, again on each change. */
    fun getShows(): Flow<List<Show>>

    /** One page (zero-based) of the series of the show on the station, sorted for the show's [kind]. */
    suspend fun getSeriesPage(showId: String, stationId: String, kind: String?, page: Int, pageSize: Int): List<Show>
}
