/*
 * With consent granted, shows the embed's content and base URL; without it, maps the fallback
 * through CardItemUiMapper as a card instead.
 */
package ui.mapper

import app.builder.Html
import content.RichContent

class HtmlUiMapper(
    private val cardUiMapper: CardItemUiMapper,
) {
    fun mapHtml(html: Html) =
        if (html.isConsentGranted) {
            RichContent.Embed(
                content = html.embed.content,
                baseUrl = html.embed.baseUrl,
            )
        } else {
            RichContent.Fallback(cardUiMapper.mapCard(html.fallback))
        }
}
