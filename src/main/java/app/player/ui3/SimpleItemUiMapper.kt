/*
 * Maps a simple item's titles, action and optional icon id straight into a `SimpleItemUiModel`,
 * each part delegated to its own mapper or to the factory.
 */
package app.player.ui3

import app.player.Item
import app.progress.IconUiModel
import app.ui.action.ActionFactory
import app.ui.action.toUiAction
import app.icon.IconMapper
import ui.model.ActionUiModel.SimpleItemUiModel

class SimpleItemUiMapper(
    private val titlesUiMapper: TitlesUiMapper,
    private val actionUiFactory: ActionFactory
) {
    fun map(simple: Item.Simple): SimpleItemUiModel {
        return SimpleItemUiModel(
            titles = titlesUiMapper.map(simple.titles),
            action = actionUiFactory.toUiAction(simple.action),
            icon = simple.iconId?.toActionItem()
        )
    }

    /**
     * When `IconMapper` cannot resolve an id, it returns null, so the item shows no icon, just as
     * with a null `iconId`.
     */
    private fun String.toActionItem() =
        IconMapper.fromIconId(
            id = this
        )?.let { type ->
            IconUiModel(
                contentDescription = "",
                imageDrawable = type
            )
        }
}
