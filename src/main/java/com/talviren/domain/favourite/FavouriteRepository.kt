/*
 * Both calls suspend and take a FavouriteKind; unlike FavoriteRepository, this one offers no
 * clearing call.
 */
package com.talviren.domain.favourite

/**
 * The user's favourites of each kind, kept in step with the account: synchronize fetches the
 * account's favourites, update sends the local changes.
 */
interface FavouriteRepository {
    suspend fun synchronizeFavourites(favouriteKind: FavouriteKind)

    suspend fun updateFavourites(favouriteKind: FavouriteKind)
}
