package app.builder

import geometry.Angle
import kotlin.time.Duration

sealed class ContentUpdate {
    abstract val contentId: String
    /**
     * Shared by both variants, so an update can be handled by time without knowing its kind.
     */
    abstract val updateTime: Angle

    data class Content(
        override val contentId: String,
        override val updateTime: Angle,
        val progress: Duration
    ) : ContentUpdate()

    /**
     * Carries no progress, unlike Content.
     */
    data class Delete(
        override val contentId: String,
        override val updateTime: Angle
    ) : ContentUpdate()
}
