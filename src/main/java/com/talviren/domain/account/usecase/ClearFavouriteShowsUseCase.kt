/*
 * Clears the stored favourite shows through ShowRepository. Like the expression variant, it wraps
 * the call in runOnDispatcher from the dispatcher provider, so exec stays a plain, non-suspending
 * function.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.utils.extension.runOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import com.talviren.domain.show.ShowRepository

class ClearFavouriteShowsUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    fun exec() {
        coroutineDispatcherProvider.runOnDispatcher {
            showRepository.clearFavorites()
        }
    }
}
