/*
 * Wraps the repository's connectivity status flow in a Result, so an exception thrown while
 * obtaining it becomes a failure.
 */
package app.usecase

import app.repository.ConnectivityStatusRepository

class ConnectivityChecker(
    private val connectivityStatusRepository: ConnectivityStatusRepository,

) {
    fun checkConnectivity() = try {
        connectivityStatusRepository.connectivityStatusFlow().let { Result.success(it) }
    } catch (ex: Throwable) {
        Result.failure(ex)
    }

}
