/*
 * Set the content id, then build either state from it. Both build methods throw
 * IllegalArgumentException if setContentId was never called, and one builder can build both
 * states.
 */
package item.builder

import app.player.DownloadState

/**
 * Builds the download state of one content; the content id is required.
 */
class DownloadStateBuilder {
    private var contentId: String? = null

    fun setContentId(contentId: String) { this.contentId = contentId }

    fun buildNotStarted(): DownloadState.NotStarted = DownloadState.NotStarted(requireContentId())
    fun buildError(): DownloadState.Error = DownloadState.Error(requireContentId())

    private fun requireContentId(): String =
        requireNotNull(contentId) { "DownloadStateBuilder build contentId must not be null" }
}
