/*
 * Returns the repository's flow as it stands, with no filtering or dedup added, so its first value
 * is the current state.
 */
package com.talviren.domain.connectivity.usecase

import com.talviren.domain.connectivity.repository.ConnectivityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsNetworkAvailableUseCase @Inject constructor(
    private val connectivityRepository: ConnectivityRepository,
) {
    operator fun invoke(): Flow<Boolean> = connectivityRepository.isNetworkAvailableFlow()
}
