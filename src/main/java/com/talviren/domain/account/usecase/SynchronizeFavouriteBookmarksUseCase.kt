/*
 * Synchronizes favourite expressions (FavouriteKind.EXPRESSION) with the connected user account.
 * The caller's flag chooses between pushing updates and running synchronization. Every failure
 * leaves as a SynchronizeFavouriteException: a missing connection is non-retryable, while any
 * other exception is marked retryable and keeps the original as its cause.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.account.exception.SynchronizeFavouriteException
import com.talviren.domain.account.exception.SynchronizeFavouriteNotConnectedException
import com.talviren.domain.favourite.FavouriteKind
import com.talviren.domain.favourite.FavouriteRepository
import javax.inject.Inject

class SynchronizeFavouriteBookmarksUseCase @Inject constructor(
    private val accountRepository: AccountDataSource,
    private val favouriteRepository: FavouriteRepository,
) {
    suspend fun exec(isBookmarkUpdateOperation: Boolean) {
        try {
            // The connection check runs first, so neither repository call happens for a signed-out
            // user.
            if (!accountRepository.isConnected()) throw SynchronizeFavouriteNotConnectedException()

            if (isBookmarkUpdateOperation) {
                favouriteRepository.updateFavourites(FavouriteKind.EXPRESSION)
            } else {
                favouriteRepository.synchronizeFavourites(FavouriteKind.EXPRESSION)
            }
        } catch (e: SynchronizeFavouriteNotConnectedException) {
            // shouldRetry is left false here, because a retry without a connection would hit the
            // same check again.
            throw SynchronizeFavouriteException(
                message = "Synchronize Favourite Bookmarks cannot be executed, the user is not connected to an user account.",
                throwable = e,
            )
        } catch (e: Exception) {
            // Any other failure from either repository call is wrapped with shouldRetry true.
            throw SynchronizeFavouriteException(
                message = "Error when trying to run Synchronize Favourite Bookmarks",
                shouldRetry = true,
                throwable = e,
            )
        }
    }
}
