/*
 * Pulls remote favorites of one kind for a connected account and, when push is true, sends local
 * ones back after the pull. Every failure leaves as SynchronizeFavoriteException, whose boolean is
 * false for the not-connected case and true for any other error.
 */
package com.talviren.domain.favorite.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.account.exception.SynchronizeFavoriteException
import com.talviren.domain.account.exception.SynchronizeFavoriteNotConnectedException
import com.talviren.domain.favorite.FavoriteKind
import javax.inject.Inject
import com.talviren.domain.favorite.FavoriteRepository

class SynchronizeFavoritesUseCase @Inject constructor(
    private val accountRepository: AccountDataSource,
    private val favoriteRepository: FavoriteRepository,
) {
    suspend operator fun invoke(
        kind: FavoriteKind,
        push: Boolean,
    ) {
        try {
            if (!accountRepository.isConnected()) throw SynchronizeFavoriteNotConnectedException()
            favoriteRepository.synchronizeFavorites(kind)
            if (push) {
                // This runs only after synchronizeFavorites has returned without throwing.
                favoriteRepository.updateFavorite(kind)
            }
        } catch (e: SynchronizeFavoriteNotConnectedException) {
            // The not-connected catch sits before the general Exception catch, so this case is
            // wrapped with false rather than true.
            throw SynchronizeFavoriteException(
                "Synchronize Favorite ${kind.value} cannot be executed, the user is not connected " +
                    "to an user account.",
                false,
                e,
            )
        } catch (e: Exception) {
            throw SynchronizeFavoriteException(
                "Error when trying to run Synchronize Favorite ${kind.value}",
                true,
                e,
            )
        }
    }
}
