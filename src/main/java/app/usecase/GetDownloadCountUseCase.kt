/*
 * Returns how many downloads the repository holds, or 0 if reading them throws.
 */
package app.usecase

import app.repository.DownloadListStateRepository

class GetDownloadCountUseCase(private val downloadRepository: DownloadListStateRepository) {
    fun getDownloadCount(): Int = try {
        downloadRepository.downloads.size
    }
    catch (e: Throwable) {
        0
    }
}
