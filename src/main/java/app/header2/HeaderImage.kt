package app.header2

import fr.talviren.domain.models.Action
import app.player.Logo
import app.player.Paint2

/**
 * Logo, background, overlay and action are optional; type, ratio and id are always present.
 */
data class HeaderImage(
    val type: Type,
    val ratio: HeaderImageRatio,
    val id: String,
    val logo: Logo?,
    val background: Paint2?,
    val overlay: Paint2?,
    val action: Action?,
) {
    enum class Type {
        FULL,
        MIDDLE,
    }
}
