/*
 * Converts audio and live progress responses into Progress values using the factory's listening
 * progress mapper. Both methods read the response duration as seconds.
 */
package app.mapper

import app.builder.DslFactory
import app.builder.Progress
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import progress.model.ProgressResponse

class ProgressMapper(private val modelsFactory: DslFactory) {

    fun mapAudioProgress(progressResponse: ProgressResponse.AodProgress): Progress.ProgressValue {
        // The duration is read as seconds, so a response duration of 90 becomes a Duration of 1
        // minute 30 seconds.
        return modelsFactory.listeningProgressMapper().toProgressItem(
            id = progressResponse.contentId,
            duration = progressResponse.duration.toDuration(DurationUnit.SECONDS),
        )
    }

    fun mapVideoProgress(progressResponse: ProgressResponse.LiveProgress): Progress.Live {
        // The start date is passed through unchanged; only the duration is converted from seconds.
        return modelsFactory.listeningProgressMapper().createDateItem(
            startDate = progressResponse.startDate,
            duration = progressResponse.duration.toDuration(DurationUnit.SECONDS),
        )
    }

}
