/*
 * Wraps a string-to-string map as a kotlinx-serializable value under an explicit serial name.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableAnalytics")
data class SerializableAnalytics(val kirby: Map<String, String>)
