/*
 * Describes how an image is framed: each variant wraps an ImageUiModel and adds only what its
 * frame needs, such as a corner radius or a progress window.
 */
package app.ui.model

import kotlin.time.Duration

sealed interface ImageShape {
    val imageUiModel: ImageUiModel

    data class Rectangle(
        override val imageUiModel: ImageUiModel,
        val radius: Radius
    ) : ImageShape {
        enum class Radius {
            NONE, DYNAMIC, FULL
        }
    }

    data class Round(override val imageUiModel: ImageUiModel) : ImageShape

    data class RoundWithProgress(
        override val imageUiModel: ImageUiModel,
        val progress: Progress
    ) : ImageShape {
        /**
         * Progress is kept as a start instant plus a length, so it ends at startDate + duration.
         */
        data class Progress(val startDate: kotlinx.datetime.Instant, val duration: Duration)
    }

    data class Free(override val imageUiModel: ImageUiModel) : ImageShape
}
