/*
 * Reads the local listening history and uploads it as one step that returns a Result.
 */
package app.usecase

import app.repository.RemoteListeningHistoryRepository

class UploadListeningHistoryUseCase(
    private val getLocalListeningHistoryUseCase: GetListeningHistoryUseCase,
    private val remoteListeningHistoryRepository: RemoteListeningHistoryRepository,
) {
    /**
     * Failures reading local history or uploading it come back as a failed Result. Success carries
     * the upload's Boolean.
     */
    suspend fun syncListeningHistory(): Result<Boolean> = runCatching {
        // The local read runs first, as the upload's argument; if that read throws, upload is
        // never called.
        remoteListeningHistoryRepository.upload(
            getLocalListeningHistoryUseCase.getListeningHistory()
        )
    }
}
