/*
 * Navigation bar data: one content choice plus a list of menu buttons.
 */
package app.header2

import app.builder.Button
import logo.Logo

data class NavigationBar(
    val content: Content,
    val menu: List<Button>,
) {
    /**
     * Either nothing, a logo, or a title with an optional subtitle.
     */
    sealed interface Content {
        data object None : Content
        data class Image(
            val logo: Logo,
        ) : Content

        data class Texts(
            val title: String,
            val subtitle: String?,
        ) : Content
    }
}
