package app.header2

import fr.talviren.domain.models.ScreenModule
import app.player.Logo

data class NavigationBar(
    val content: Content,
    val menu: List<ScreenModule>,
) {
    /**
     * None stands for an empty bar without using null, so every bar always has a Content value.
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
