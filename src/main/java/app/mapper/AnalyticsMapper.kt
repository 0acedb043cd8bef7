/*
 * Converts an AnalyticsResponse into Analytics through the DslFactory builder, always setting the
 * extras and adding Batch and Adjust parts only when present.
 */
package app.mapper

import app.builder.AdjustHit
import app.builder.Analytics
import app.builder.Batch
import app.builder.DslFactory
import zenreto.models.AdjustResponse
import zenreto.models.AnalyticsResponse
import zenreto.models.BatchResponse

class AnalyticsMapper(
    private val modelsFactory: DslFactory,
) {

    fun mapAnalytics(analyticsResponse: AnalyticsResponse): Analytics = modelsFactory.analytics {
        setExtras(analyticsResponse.kirby)
        // Both handlers ignore their argument and map the captured response, so each returns the
        // same value whatever it is called with.
        analyticsResponse.batch?.let { setStateHandler(it) { _ -> mapBatch(it) } }
        analyticsResponse.adjust?.let { setConfiguration(it) { _ -> mapAdjust(it) } }
    }.build()

    private fun mapAdjust(response: AdjustResponse) = AdjustHit(response.tokens)

    private fun mapBatch(response: BatchResponse) = Batch(response.name, response.data)

}
