/*
 * Builds a simple item from a card side response. Its style is derived from the mapped action, and
 * titles and icon id are added only when present.
 */
package app.metadata.mapper

import app.player.card.CardSideResponse
import app.builders.ContainerBuilder
import app.player.Item

class SimpleItemMapper(
    private val modelsFactory: ContainerBuilder,
    private val cardTitlesMapper: CardTitlesMapper,
    private val actionMapper: ActionMapper,
) {
    fun mapSimpleItem(itemResponse: CardSideResponse): Item.Simple {
        return modelsFactory.simpleItem {
            setItemStyle(itemResponse.action, actionMapper::mapAction)
            itemResponse.titles?.let { setTitles(it, cardTitlesMapper::map) }
            itemResponse.iconId?.let { setIconId(it) }
        }.build()
    }
}
