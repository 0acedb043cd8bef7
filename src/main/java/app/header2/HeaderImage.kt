/*
 * Plain data for a header image: a type, a pair of ratios and an id, with the logo, both paints
 * and the action optional.
 */
package app.header2

import fr.talviren.domain.models.Action
import logo.Logo
import paint.Paint

data class HeaderImage(
    val type: Type,
    val ratio: HeaderImageRatio,
    val id: String,
    val logo: Logo?,
    val background: Paint?,
    val overlay: Paint?,
    val action: Action?,
) {
    enum class Type {
        FULL,
        MIDDLE,
    }
}
