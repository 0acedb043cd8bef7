package com.talviren.domain.utils.usecase

import com.talviren.domain.connectivity.usecase.IsNetworkAvailableUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class RunWithNetworkUseCase @Inject constructor(
    private val isNetworkAvailableUseCase: IsNetworkAvailableUseCase,
) {
    /**
     * first() takes one availability value and stops collecting; it suspends until the flow emits.
     */
    private suspend fun isNetworkAvailable(): Boolean = isNetworkAvailableUseCase().first()

    /**
     * Run the given action if network is available, otherwise return the given fallback value.
     */
    suspend fun <T> runWithNetwork(fallbackValue: T, action: suspend () -> T): T {
        // Offline, action is never invoked.
        return when (isNetworkAvailable()) {
            true -> action()
            false -> fallbackValue
        }
    }
}
