/*
 * Converts an action response's clip range into an AodClip.Range, turning its start and end second
 * counts into Durations.
 */
package app.mapper

import app.builder.DslFactory
import app.update.AodClip
import zenreto.models.ActionResponse
import kotlin.time.Duration.Companion.seconds

class AodClipRangeMapper(
    private val modelsFactory: DslFactory,
) {

    fun mapAodClipRange(range: ActionResponse.PlayAodClip.Range): AodClip.Range {
        // The converter casts each bound to Long seconds before converting it, so 90 becomes a
        // Duration of 1m30s.
        return modelsFactory.aodClipRange {}
            .createTimeRange(
                range.start,
                range.end,
                { durationFromSeconds(it as Long) },
            )
    }

    private fun durationFromSeconds(seconds: Long) = seconds.seconds
}
