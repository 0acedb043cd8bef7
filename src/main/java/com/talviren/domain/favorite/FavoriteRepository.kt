/*
 * Three suspending operations: synchronize and update each take a FavoriteKind, while
 * clearFavorites takes no kind.
 */
package com.talviren.domain.favorite

/**
 * The user's favourites of each kind, kept in step with the account.
 */
interface FavoriteRepository {
    suspend fun synchronizeFavorites(kind: FavoriteKind)

    suspend fun updateFavorite(kind: FavoriteKind)

    suspend fun clearFavorites()
}
