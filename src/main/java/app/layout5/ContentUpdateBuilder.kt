/*
 * Builds progress or delete updates for one content item; contentId and updateTime are lateinit,
 * so both setters must run before either build method, or reading them throws.
 */
package app.layout5

import app.builder.ContentUpdate
import kotlin.time.Duration
import kotlinx.datetime.Instant

class ContentUpdateBuilder {

    private lateinit var contentId: String

    private lateinit var updateTime: Instant

    fun setUpdateTime(updateTime: Instant) {
        this.updateTime = updateTime
    }

    fun setContentId(contentId: String) {
        this.contentId = contentId
    }

    private var duration: Duration? = null

    fun setDuration(value: Duration) {
        this.duration = value
    }

    /**
     * Throws IllegalArgumentException if setDuration was never called; buildPartial ignores the
     * duration.
     */
    fun build(): ContentUpdate.ProgressUpdate {
        return ContentUpdate.ProgressUpdate(
            contentId = contentId,
            updateTime = updateTime,
            progress = requireNotNull(duration),
        )
    }

    fun buildPartial(): ContentUpdate.DeleteUpdate {
        return ContentUpdate.DeleteUpdate(
            contentId = contentId,
            updateTime = updateTime,
        )
    }
}
