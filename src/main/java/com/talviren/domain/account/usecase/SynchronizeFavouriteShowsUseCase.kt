/*
 * Synchronizes favourite shows (FavouriteKind.CONCEPT) with the connected account. It uses the
 * show repository to decide whether local favourites must be pushed before synchronizing. The flag
 * picks either a plain update or the synchronize path. Errors are translated as in the bookmarks
 * use case: not connected is non-retryable, and anything else is retryable.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.account.exception.SynchronizeFavouriteException
import com.talviren.domain.account.exception.SynchronizeFavouriteNotConnectedException
import com.talviren.domain.favourite.FavouriteKind
import com.talviren.domain.favourite.FavouriteRepository
import javax.inject.Inject
import com.talviren.domain.show.ShowRepository

class SynchronizeFavouriteShowsUseCase @Inject constructor(
    private val accountRepository: AccountDataSource,
    private val favouriteRepository: FavouriteRepository,
    private val showRepository: ShowRepository,
) {
    suspend fun exec(isFavouriteUpdateOperation: Boolean) {
        try {
            if (!accountRepository.isConnected()) throw SynchronizeFavouriteNotConnectedException()

            // When true, only updateFavourites runs, with no local-count check and no
            // synchronization.
            if (isFavouriteUpdateOperation) {
                favouriteRepository.updateFavourites(FavouriteKind.CONCEPT)
            } else {
                // Local favourite shows are pushed first, only when there are any, so synchronizing
                // afterwards builds on them; with zero shows only synchronization runs.
                if (showRepository.fetchFavoriteIds().size > 0) {
                    favouriteRepository.updateFavourites(FavouriteKind.CONCEPT)
                }
                // Runs on the false path whether or not the update ran; if that update throws,
                // this call is skipped and the error is wrapped as retryable.
                favouriteRepository.synchronizeFavourites(FavouriteKind.CONCEPT)
            }
        } catch (e: SynchronizeFavouriteNotConnectedException) {
            throw SynchronizeFavouriteException(
                message = "Synchronize Favourite Favourites cannot be executed, the user is not connected to an user account.",
                throwable = e,
            )
        } catch (e: Exception) {
            // Failures from fetchFavoriteIds, updateFavourites or synchronizeFavourites all land
            // here with shouldRetry true and the original exception as cause.
            throw SynchronizeFavouriteException(
                message = "Error when trying to run Synchronize Favourite Bookmarks",
                shouldRetry = true,
                throwable = e,
            )
        }
    }
}
