/*
 * Pairs a logo URL with a background that may be null, serialized under an explicit name.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableLogo")
data class SerializableLogo(val url: String, val background: SerializablePaint?)
