/*
 * Forwards each storage-move callback unchanged to an optional listener. On finish it first saves
 * to the manager's settings whether storage is now on the SD card, so the setting changes only
 * after a move completes.
 */
package fr.talviren.download.podcast

internal class DelegatingStorageListener(
    private val listener: DownloadPodcastManager.StorageUpdateListener?,
    private val impl: DownloadPodcastManagerImpl,
    private val sdCard: Boolean,
) : DownloadPodcastManager.StorageUpdateListener {
    override fun onProgress(progress: Int, total: Int) {
        listener?.onProgress(progress, total)
    }

    override fun onFinished(count: Int) {
        impl.settingsRepository.setStorageOnSdCard(sdCard)
        listener?.onFinished(count)
    }

    override fun onStarted() {
        listener?.onStarted()
    }

    override fun onError(error: DownloadPodcastManager.StorageUpdateListener.Error, message: String) {
        listener?.onError(error, message)
    }
}
