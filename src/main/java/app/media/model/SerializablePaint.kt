/*
 * Describes a paint, tagged with a color theme, as either one color or a list of colors, encoded
 * polymorphically through the sealed interface.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable paint: either a single [SerializableColor] or a gradient made of several.
 */
@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializablePaint")
sealed interface SerializablePaint {
    @Serializable
    @SerialName("com.talviren.player.downloader.internal.model.SerializablePaint.SerializablePlain")
    data class SerializablePlain(
        val colorType: SerializableColor.ColorTheme,
        val color: SerializableColor
    ) : SerializablePaint

    /**
     * An empty color list is accepted here.
     */
    @Serializable
    @SerialName("com.talviren.player.downloader.internal.model.SerializablePaint.SerializableGradient")
    data class SerializableGradient(
        val colorType: SerializableColor.ColorTheme,
        val colors: List<SerializableColor>
    ) : SerializablePaint
}
