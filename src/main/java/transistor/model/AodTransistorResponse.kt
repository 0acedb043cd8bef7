/*
 * Serializable implementation of TransistorResponse whose four overridden properties carry no
 * defaults; metadata and sources are non-nullable, while prerollUrl and analytics accept null.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.AodTransistorResponse")
data class AodTransistorResponse(
    override val metadata: MetaDataResponse,
    override val sources: List<SourceItemResponse>,
    override val prerollUrl: String?,
    override val analytics: AnalyticsResponse?,
): TransistorResponse
