/*
 * Applies a StateUpdate to a screen module that holds content items and returns a new copy of the
 * module. applyHighlightUpdate is the entry point. Whole-module replacement, refresh-info changes
 * and highlight changes act only on the module whose id matches the update. Any other update falls
 * through to updateChildItems, which pushes it into the module's refresh info and into every child
 * item through applyUpdate. Highlight changes either append items or set append info, and only the
 * mosaic, slider and vertical kinds accept either. mapHighlightItems separately maps the cards of
 * an auto module.
 */
package app.update

import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.ScreenModule.Auto as AutoScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel as CarouselScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.HorizontalPager as HorizontalPagerScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Mosaic as MosaicScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider as SliderScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Story as StoryScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Vertical as VerticalScreenModule
import fr.talviren.domain.models.StateUpdate

/**
 * Maps each card of an auto module through itemUpdater, keeping their order and count, and copies
 * every other field unchanged.
 */
fun mapHighlightItems(
    highlight: AutoScreenModule,
    itemUpdater: (app.builder.CardItem) -> app.builder.CardItem
): AutoScreenModule {
    val updatedItems = highlight.items.map { itemUpdater(it) }
    return highlight.copy(items = updatedItems)
}

/**
 * Handles every update not addressed to a module id, so it runs regardless of this module's id:
 * refresh info goes through updateUpdatable and each child goes through applyUpdate. Each cast
 * requires applyUpdate to return a ContentItem for the child, or a ClassCastException is thrown.
 * Story modules also take a new current clip index.
 */
private fun updateChildItems(
    item: ItemsScreenModule,
    update: StateUpdate
): ScreenModule = when (item) {
    is CarouselScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem }
    )

    is MosaicScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem }
    )

    is SliderScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem }
    )

    is VerticalScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem }
    )

    is HorizontalPagerScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem }
    )

    is StoryScreenModule -> item.copy(
        refreshInfo = updateUpdatable(item.refreshInfo, update),
        items = item.items.map { applyUpdate(update, it) as ContentItem },
        currentClipIndex = resolveUpdatedCount(item.currentClipIndex, update)
    )
}

/**
 * This is reached only after applyItemUpdate has matched update.id, and it also requires the
 * module id to equal update.appendInfo.id. When both match, mosaic, slider and vertical modules
 * take the new append info, and the other three kinds come back unchanged.
 */
private fun applyReplacedItemUpdate(item: ItemsScreenModule, update: StateUpdate.HighlightChange.Status) =
    if (item.id == update.appendInfo.id) {
        when (item) {
            is MosaicScreenModule -> item.copy(appendInfo = update.appendInfo)
            is SliderScreenModule -> item.copy(appendInfo = update.appendInfo)
            is VerticalScreenModule -> item.copy(appendInfo = update.appendInfo)
            is HorizontalPagerScreenModule,
            is StoryScreenModule,
            is CarouselScreenModule -> item
        }
    } else item

/**
 * Any ClipPlaylistProgress replaces the value, whatever module it targets. For example, value 2
 * with currentIndex 5 gives 5, while any other update keeps 2.
 */
fun resolveUpdatedCount(value: Int, update: StateUpdate) =
    if (update is StateUpdate.ClipPlaylistProgress) update.currentIndex else value

/**
 * Filters on id before dispatching, so a change aimed at another module returns this one as it is.
 */
private fun applyItemUpdate(
    highlight: ItemsScreenModule,
    update: StateUpdate.HighlightChange
): ScreenModule =
    if (highlight.id == update.id) {
        when (update) {
            is StateUpdate.HighlightChange.AppendedHighlight -> applyAddedItemUpdate(highlight, update)
            is StateUpdate.HighlightChange.Status -> applyReplacedItemUpdate(highlight, update)
        }
    } else highlight

/**
 * The id check repeats the one in applyItemUpdate. New items go after the existing ones, so 3 held
 * plus 2 received gives 5 in that order. Refresh and append info are taken from the incoming
 * highlight rather than kept.
 */
private fun applyAddedItemUpdate(item: ItemsScreenModule, update: StateUpdate.HighlightChange.AppendedHighlight) =
    if (item.id == update.id) {
        when (item) {
            is MosaicScreenModule -> item.copy(
                items = item.items + update.highlight.items,
                refreshInfo = update.highlight.refreshInfo,
                appendInfo = update.highlight.appendInfo
            )

            is SliderScreenModule -> item.copy(
                items = item.items + update.highlight.items,
                refreshInfo = update.highlight.refreshInfo,
                appendInfo = update.highlight.appendInfo
            )

            is VerticalScreenModule -> item.copy(
                items = item.items + update.highlight.items,
                refreshInfo = update.highlight.refreshInfo,
                appendInfo = update.highlight.appendInfo
            )

            is HorizontalPagerScreenModule,
            is StoryScreenModule,
            is CarouselScreenModule -> item
        }
    } else item

/**
 * Swaps only the refresh info of the module whose id matches. The when covers the auto kind as
 * well as each items kind, so it is exhaustive for any ScreenModule.
 */
private fun applyTextUpdate(
    highlight: ScreenModule,
    update: StateUpdate.RefreshInfoUpdate
) =
    if (highlight.id == update.id) {
        when (highlight) {
            is AutoScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is CarouselScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is HorizontalPagerScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is MosaicScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is SliderScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is StoryScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
            is VerticalScreenModule -> highlight.copy(refreshInfo = update.refreshInfo)
        }
    } else highlight

/**
 * When the ids match, the incoming module replaces this one whole, including its items and its
 * kind.
 */
private fun replaceHighlightIfMatch(
    highlight: ItemsScreenModule,
    update: StateUpdate.RefreshedHighlight
) = if (update.id == highlight.id) update.highlight else highlight

/**
 * The three id-targeted kinds are matched first. Every other update, such as ClipPlaylistProgress,
 * goes to updateChildItems and so reaches the children.
 */
fun applyHighlightUpdate(
    highlight: ItemsScreenModule,
    update: StateUpdate
): ScreenModule = when (update) {
    is StateUpdate.RefreshedHighlight -> replaceHighlightIfMatch(highlight, update)
    is StateUpdate.RefreshInfoUpdate -> applyTextUpdate(highlight, update)
    is StateUpdate.HighlightChange -> applyItemUpdate(highlight, update)
    else -> updateChildItems(highlight, update)
}
