/*
 * Turns an optional bottom sheet into a headed item list, or into `ItemListUiModel.None` when
 * there is no sheet. All items go into one section, each mapped through `ItemUiMapper` in their
 * original order. The cover becomes the header, and closing goes through the factory's close
 * action.
 */
package app.player.ui3

import app.player.BottomSheet
import app.player.Cover
import app.progress.ImageUiModel
import app.progress.toProgressList
import app.ui.action.ActionFactory
import ui.model.ItemListSection
import ui.model.ItemListUiModel
import ui.model.TitleUiModel

class ItemListUiMapper(
    private val itemUiMapper: ItemUiMapper,
    private val actionUiFactory: ActionFactory
) {
    /**
     * When the cover has no image, the header image is null. The accessibility label is `title`
     * and `subtitle` joined with nothing between them.
     */
    private fun Cover.toHeader(): TitleUiModel {
        return TitleUiModel.TitleWithImage(
            title = title,
            subtitle = subtitle,
            image = image?.let { ImageUiModel(url = it.url, contentDescription = "") },
            accessibilityLabel = title + subtitle
        )
    }

    /**
     * A null sheet gives `None` at once, without touching any item. Otherwise exactly one
     * `ItemListSection` wraps every item.
     */
    fun map(bottomSheet: BottomSheet?): ItemListUiModel {
        return bottomSheet?.let {
            ItemListUiModel.HeaderItemListUiModel.IndividualItemListUiModel(
                items = listOf(
                    ItemListSection(
                        items = bottomSheet.items
                            .map {
                                itemUiMapper.map(it)
                            }
                            .toProgressList()
                    )
                ).toProgressList(),
                header = bottomSheet.cover.toHeader(),
                closeLabel = "Fermer",
                dismiss = actionUiFactory.onClose()
            )
        } ?: ItemListUiModel.None
    }
}
