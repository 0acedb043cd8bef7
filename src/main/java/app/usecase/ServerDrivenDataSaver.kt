/*
 * Passes local data straight to the repository's save, with no checks or error handling here.
 */
package app.usecase

import app.builder.LocalData
import app.repository.ServerDrivenLocalDataRepository

class ServerDrivenDataSaver(
    private val serverDrivenLocalDataRepository: ServerDrivenLocalDataRepository,
) {
    suspend fun saveServerDrivenData(params: LocalData) {
        serverDrivenLocalDataRepository.save(params)
    }
}
