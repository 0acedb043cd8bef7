/*
 * Describes a serializable image by URL, description text and shape, with explicit serial names
 * decoupled from the Kotlin package.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableImage")
data class SerializableImage(
    val url: String,
    val contentDescription: String,
    val shape: Shape,
) {
    /**
     * An explicit name keeps the enum's serial descriptor stable if the class moves.
     */
    @SerialName("com.talviren.player.downloader.internal.model.SerializableImage.Shape")
    enum class Shape { Circle, Square }
}
