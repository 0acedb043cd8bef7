package app.usecase

import uf.DownloadListStateRepository

class GetDownloadCountUseCase(private val downloadRepository: DownloadListStateRepository) {
    /**
     * Any failure reading downloads counts as zero instead of throwing.
     */
    fun getDownloadCount(): Int = try {
        downloadRepository.getDownloads().size
    }
    catch (e: Throwable) {
        0
    }
}
