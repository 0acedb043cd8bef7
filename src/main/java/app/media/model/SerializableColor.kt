/*
 * Serializes four integer color channels under an explicit serial name, not the Kotlin class path.
 */
package app.media.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.downloader.internal.model.SerializableColor")
data class SerializableColor(val red: Int, val green: Int, val blue: Int, val alpha: Int) {
    enum class ColorTheme { Dark, Light }
}
