/*
 * Suspends while the server-driven data saver stores the given local data.
 */
package action.handlers

import app.builder.LocalData
import app.usecase.ServerDrivenDataSaver

class LocalDataUpdater(
    private val updateLocalDataUseCase: ServerDrivenDataSaver
) {
    suspend fun updateLocalData(localData: LocalData) {
        updateLocalDataUseCase.saveServerDrivenData(localData)
    }
}
