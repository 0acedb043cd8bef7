/*
 * Sends each `Item` to the simple mapper or the content mapper by its subtype. The `when` covers
 * both subtypes.
 */
package app.player.ui3

import app.player.Item
import ui.model.ActionUiModel

class ItemUiMapper(
    private val simpleItemUiMapper: SimpleItemUiMapper,
    private val dynamicItemUiMapper: DynamicItemUiMapper,
) {
    fun map(item: Item): ActionUiModel {
        return when (item) {
            is Item.Simple -> simpleItemUiMapper.map(item)
            is Item.ContentItem -> dynamicItemUiMapper.map(item)
        }
    }
}
