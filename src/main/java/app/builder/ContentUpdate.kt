/*
 * Models timestamped updates to a content item identified by contentId. Because the class is
 * sealed, a when can cover both the progress case and the delete case without an else branch.
 */
package app.builder

import kotlinx.datetime.Instant
import kotlin.time.Duration

sealed class ContentUpdate {
    abstract val contentId: String
    abstract val updateTime: Instant

    data class ProgressUpdate(
        override val contentId: String,
        override val updateTime: Instant,
        val progress: Duration
    ) : ContentUpdate()

    /**
     * Carries no progress, unlike ProgressUpdate.
     */
    data class DeleteUpdate(
        override val contentId: String,
        override val updateTime: Instant
    ) : ContentUpdate()
}
