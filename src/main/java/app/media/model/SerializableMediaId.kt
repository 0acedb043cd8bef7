/*
 * Identifies media as either an on-demand item or a live station, and the sealed hierarchy lets
 * kotlinx.serialization encode it polymorphically.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableMediaId")
sealed interface SerializableMediaId {

    /**
     * Its SerialName is written as the type discriminator, so renaming it breaks decoding of
     * stored data.
     */
    @Serializable
    @SerialName("com.talviren.player.downloader.internal.model.SerializableMediaId.SerializableAod")
    data class SerializableAod(val aodId: String) : SerializableMediaId

    /**
     * Live case, keyed by station rather than item.
     */
    @Serializable
    @SerialName("com.talviren.player.downloader.internal.model.SerializableMediaId.SerializableLive")
    data class SerializableLive(val stationId: String) : SerializableMediaId
}
