/*
 * Models an analytics payload decoded with kotlinx.serialization, where every field except adjust
 * has a default and may be left out of the JSON.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.AnalyticsResponse")
data class AnalyticsResponse(
    val eventName: String? = null,
    val kirby: Map<String, String> = emptyMap(),
    val batch: BatchResponse? = null,
    val adjust: AdjustResponse?,
)
