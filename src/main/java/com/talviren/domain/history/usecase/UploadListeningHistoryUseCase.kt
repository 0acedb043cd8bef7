/*
 * Reads the locally stored listening history and uploads it through the repository; a failed local
 * read is returned unchanged, and any exception thrown by the upload becomes a failed Result.
 */
package com.talviren.domain.history.usecase

import com.talviren.domain.history.ListeningHistoryRepository
import javax.inject.Inject

class UploadListeningHistoryUseCase
@Inject
constructor(
    private val getLocalListeningHistoryUseCase: GetLocalListeningHistoryUseCase,
    private val listeningHistoryRepository: ListeningHistoryRepository,
) {
    suspend operator fun invoke(): Result<Unit> {
        val listeningHistory = getLocalListeningHistoryUseCase().getOrElse {
            return Result.failure(it)
        }
        return runCatching {
            listeningHistoryRepository.upload(listeningHistory = listeningHistory)
        }
    }
}
