/*
 * Collects a title, optional subtitle or logo and menu buttons through chained setters, then build
 * turns them into a NavigationBar whose content kind follows the last content setter called. Title
 * and subtitle stay stored after setLogo, so a later setTitle brings them back.
 */
package app.layout5

import app.header2.NavigationBar
import logo.Logo

class BannerBuilder() {
    private var title = ""
    private var subtitle: String? = null
    private var imageSource: ImageSource = ImageSource.None
    private var items: List<app.builder.Button> = emptyList()

    fun build(): NavigationBar {
        val content =
            when (imageSource) {
                is ImageSource.Texts -> titleSubtitle()
                is ImageSource.Image -> imageLogo((imageSource as ImageSource.Image).logo)
                is ImageSource.None -> noLogo()
            }
        return NavigationBar(
            content = content,
            menu = items,
        )
    }

    private fun imageLogo(logo: Logo) = NavigationBar.Content.Image(logo = logo)

    private fun noLogo() = NavigationBar.Content.None

    private fun titleSubtitle() = NavigationBar.Content.Texts(title = title, subtitle = subtitle)

    fun setTitle(value: String): BannerBuilder {
        imageSource = ImageSource.Texts
        title = value
        return this
    }

    fun setSubtitle(value: String?): BannerBuilder {
        // A null subtitle changes nothing, so it cannot switch a logo banner back to text.
        if (value == null) return this
        imageSource = ImageSource.Texts
        subtitle = value
        return this
    }

    fun setLogo(logo: Logo): BannerBuilder {
        imageSource = ImageSource.Image(logo)
        return this
    }

    fun setItems(
        items: List<Any?>,
        value: Any?.() -> app.builder.Button?,
    ): BannerBuilder {
        // Items whose mapping returns null or throws are dropped, e.g. three items where one
        // throws and one yields null leave one button.
        this.items =
            items.mapNotNull { item ->
                runCatching { value(item) }.getOrNull()
            }
        return this
    }

    /**
     * Transforms the stored buttons, so it only has effect after setItems, and drops any that map
     * to null or fail.
     */
    fun mapItems(value: app.builder.Button.() -> app.builder.Button?): BannerBuilder {
        this.items =
            items.mapNotNull { item ->
                runCatching { value(item) }.getOrNull()
            }
        return this
    }
}

/** Which content the banner shows, set by the last of setTitle/setSubtitle/setLogo. */
private sealed interface ImageSource {
    data object None : ImageSource
    data object Texts : ImageSource
    data class Image(val logo: Logo) : ImageSource
}
