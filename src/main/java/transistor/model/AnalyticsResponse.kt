/*
 * Analytics payload whose fields both default, so input missing kirby decodes to an empty map and
 * missing batch to null.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.AnalyticsResponse")
data class AnalyticsResponse(
    val kirby: Map<String, String> = emptyMap(),
    val batch: BatchResponse? = null,
)
