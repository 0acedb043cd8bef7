/*
 * Builds a Titles item from a card titles response, setting title and subtitle labels only when
 * the matching text is present.
 */
package app.metadata.mapper

import app.player.card.CardTitlesResponse
import app.builders.ContainerBuilder
import app.player.Item

class CardTitlesMapper(
    private val modelsFactory: ContainerBuilder,
) {
    fun map(response: CardTitlesResponse): Item.Simple.Titles {
        return modelsFactory.titles {
            response.titleText?.let { setTitle(it.label) }
            response.subtitleText?.let { setSubtitle(it.label) }
        }.build()
    }
}
