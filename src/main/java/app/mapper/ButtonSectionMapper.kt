/*
 * Turns a nullable navigation bar response into a banner builder. A fresh banner from the factory
 * first gets either a logo or a title and subtitle from the response content, and then gets the
 * trailing buttons as items, each converted by the button mapper. A null response still yields a
 * banner, with no branding and no items.
 */
package app.mapper

import app.builder.DslFactory
import app.layout5.BannerBuilder
import app.headerbottom.NavigationBarContent
import app.headerbottom.NavigationBarResponse
import app.widget.ButtonResponse

class ButtonSectionMapper(
    private val modelsFactory: DslFactory,
    private val buttonMapper: ButtonMapper,
    private val logoMapper: LogoMapper,
) {
    private fun applyLogo(
        banner: BannerBuilder,
        content: NavigationBarContent?,
    ): BannerBuilder {
        // Empty, unsupported and missing content leave the banner exactly as the factory built it.
        when (content) {
            is NavigationBarContent.IconContent -> banner.setLogo(logoMapper.mapLogo(content.logo))
            is NavigationBarContent.LabelContent -> banner.setTitle(content.title).setSubtitle(content.subtitle)
            is NavigationBarContent.EmptyContent -> {}
            is NavigationBarContent.UnsupportedContent -> {}
            null -> {}
        }
        return banner
    }

    fun map(response: NavigationBarResponse?): BannerBuilder {
        return applyLogo(modelsFactory.buildBanner(), response?.content)
            .setItems(response?.trailingButtons.orEmpty()) { buttonMapper.toButton(this as ButtonResponse) }
    }
}
