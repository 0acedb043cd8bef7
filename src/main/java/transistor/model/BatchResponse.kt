/*
 * A serializable named batch whose data defaults to an empty map when the input omits it.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.BatchResponse")
public data class BatchResponse(
    val name: String,
    val data: Map<String, String> = emptyMap(),
)
