/*
 * Holds one media item's identity, texts, artwork, colour, audio URL and optional analytics for
 * kotlinx.serialization, under a fixed serial name rather than this package path.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableMedia")
data class SerializableMedia(
    val id: SerializableMediaId,
    val title: String,
    val subTitle: String?,
    val description: String,
    val image: SerializableImage,
    val logo: SerializableLogo,
    val paint: SerializablePaint,
    val audioUrl: String,
    val analytics: SerializableAnalytics?,
) {

    /**
     * Gives extension functions a SerializableMedia.Companion to attach to.
     */
    companion object
}
