/*
 * Builds the children of a parent id by loading offline entries up front and passing them to
 * runWithNetwork with a lambda that fetches online entries, which runs only if runWithNetwork
 * invokes it.
 */
package com.talviren.auto.domain.usecase

import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import javax.inject.Inject
import com.talviren.auto.domain.navigation.CarLibraryEntriesProvider

class GetCarLibraryChildrenUseCase @Inject constructor(
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val carLibraryEntriesProvider: CarLibraryEntriesProvider,
) {
    suspend operator fun invoke(parentId: String): List<Any> {
        val entriesOffline = carLibraryEntriesProvider.getOfflineEntries(parentId)
        return runWithNetworkUseCase.runWithNetwork(
            entriesOffline,
            { carLibraryEntriesProvider.getOnlineEntries(parentId) },
        )
    }
}
