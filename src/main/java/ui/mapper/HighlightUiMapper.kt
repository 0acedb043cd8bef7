/*
 * Turns a vertical items module into a vertical carousel component and handles collapsing and
 * expanding it. map checks whether the module's id is in the expanded set, works out how many
 * items to show, and builds a toggle button. buildHighlight then places that button in one of two
 * ways: separator and default decorations get it inline in the item list, while every other
 * decoration gets it as an expand badge. Header, footer drop zone, decoration, scroll behavior and
 * append info are each handled by an injected mapper. The button dispatches a collapse or expand
 * event carrying the module id.
 */
package ui.mapper

import app.builder.Expandable
import app.builder.Section
import app.model2.ActionDispatcher
import app.model2.LayoutUiAction
import strings.Strings
import app.ui.model.ActionList
import app.ui.model.ButtonStyle
import app.ui.model.CarouselComponent
import app.ui.model.ExpandButtonUiModel
import app.ui.model.ImageUiModel
import app.ui.model.UiItem
import button.ButtonContent
import button.ButtonIconUiModel
import button.ButtonUiModel
import com.talviren.design.compose.widgets.button.content.IconGravity
import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule

class HighlightUiMapper(
    private val itemMobileUiMapper: LayoutItemMapper,
    private val containerDecorationUiMapper: ContainerDecorationUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val highlightHeaderContainerUiMapper: HighlightHeaderUiMapper,
    private val dropZoneUiMapper: DropZoneUiMapper,
    private val highlightAppendInfoUiMapper: HighlightAppendUiMapper,
    private val strings: Strings,
) {

    fun map(
        highlight: ItemsScreenModule.Vertical,
        expandedHighlightIds: Set<String>,
    ): CarouselComponent.Vertical {
        val expandable = highlight.expandable
        // Despite its name, this is true when the module is currently expanded, meaning its id is
        // in the set.
        val isExpandable = expandedHighlightIds.contains(highlight.id)
        // For example, a module with 10 items and collapsedItemCount 3 shows 3 items while
        // collapsed, and shows all 10 when expanded or when it has no expandable config.
        val itemsToShow = if (expandable != null &&
            !isExpandable
        ) {
            val collapsedSize = expandable.collapsedItemCount
            collapsedSize
        } else {
            highlight.items.size
        }

        // The footer is null when the module has no expandable config, and in that case
        // createBadge also returns null.
        val footer = createHeaderFooter(
            module = highlight,
            expanded = isExpandable,
        )

        val badge = createBadge(
            module = highlight,
            expanded = isExpandable,
            footer = footer,
            itemsSize = itemsToShow,
        )

        return buildHighlight(
            module = highlight,
            expanded = isExpandable,
            itemsToShow = itemsToShow,
            expandButton = footer,
            badge = badge,
            expandedCards = expandedHighlightIds,
        )
    }

    private fun buildHighlight(
        module: ItemsScreenModule.Vertical,
        expanded: Boolean,
        itemsToShow: Int,
        expandButton: UiItem?,
        badge: ExpandButtonUiModel?,
        expandedCards: Set<String>,
    ): CarouselComponent.Vertical {
        val mappedHeader = module.header?.let {
            highlightHeaderContainerUiMapper.mapHeader(it)
        }
        val mappedFooter = module.footer?.let { dropZoneUiMapper.toDropZoneMiniUiModel(it) }
        // With no expandable config this index falls back to 0. It is harmless then, because the
        // button is also null and nothing gets inserted.
        val footerIndex = module.expandable?.collapsedItemCount ?: 0
        val mappedSubmodules = buildItems(
            module = module,
            expandedCards = expandedCards,
            expanded = expanded,
            itemsToShow = itemsToShow,
            footerIndex = footerIndex,
            footer = if (module.decoration is Section.SeparatorBlock || module.decoration is Section.DefaultSection) {
                expandButton
            } else {
                null
            },
        )

        // The decoration is always mapped, whatever the expand state, so it is independent of the
        // button placement above.
        val mappedDecoration = containerDecorationUiMapper.map(module.decoration)

        val behavior = mapHighlightType(module.behavior)
        val highlightAppendInfo = highlightAppendInfoUiMapper.mapHighlightAppend(module.appendInfo)

        return CarouselComponent.Vertical(
            header = mappedHeader,
            footer = mappedFooter,
            items = ActionList(items = mappedSubmodules),
            appendHighlightUiAction = highlightAppendInfo,
            expandButton = badge,
            decoration = mappedDecoration,
            behavior = behavior,
        )
    }

    private fun buildItems(
        module: ItemsScreenModule.Vertical,
        expandedCards: Set<String>,
        expanded: Boolean,
        itemsToShow: Int,
        footerIndex: Int,
        footer: UiItem?,
    ): List<UiItem> {
        // Items beyond itemsToShow are never mapped. take returns the whole list when the count
        // exceeds its size.
        val mappedItems = itemMobileUiMapper.mapItems(
            module.items.take(itemsToShow),
            expandedCards,
            module.appendInfo,
        )

        val items: List<UiItem> = if (footer != null &&
            (module.decoration is Section.SeparatorBlock)
        ) {
            // When expanded, the button goes back to where the collapsed list ended. With
            // collapsedItemCount 3 and 10 items, that gives items 0 to 2, then the button, then
            // items 3 to 9. When collapsed, the button is simply appended.
            if (expanded) {
                buildList {
                    addAll(mappedItems.take(footerIndex))
                    add(footer)
                    addAll(mappedItems.drop(footerIndex))
                }
            } else {
                mappedItems.plus(listOfNotNull(footer))
            }
        } else {
            // Default decorations, or a null button, append the button after the items;
            // listOfNotNull drops a null so nothing is added.
            mappedItems.plus(listOfNotNull(footer))
        }
        return items
    }

    private fun createHeaderFooter(
        module: ItemsScreenModule.Vertical,
        expanded: Boolean,
    ): UiItem.Button? {
        val expandable = module.expandable

        return expandable?.let {
            createFooter(
                decoration = module.decoration,
                expandable = expandable,
                expanded = expanded,
                moduleId = module.id,
            )
        }
    }

    private fun createFooter(
        decoration: Section,
        expandable: Expandable,
        expanded: Boolean,
        moduleId: String,
    ): UiItem.Button {
        val expandButton = ButtonUiModel(
            action = createToggleAction(expanded, moduleId),
            style = ButtonStyle.INVERSE,
            content = createExpandButton(isExpanded = expanded),
        )

        // The id joins the button's hashCode and the collapsed count with an underscore, for
        // example a hash followed by "_3".
        val key: String = "${expandButton.hashCode()}" + "_" + "${expandable.collapsedItemCount}"

        // Buttons in separator sections stretch to the parent width, and every other decoration
        // lets the button size itself.
        val width = when (decoration) {
            is Section.SeparatorBlock -> UiItem.Button.ButtonWidth.PARENT
            else -> UiItem.Button.ButtonWidth.FREE
        }

        return UiItem.Button(
            id = key,
            item = expandButton,
            focusCallbacks = listOf<Any>(),
            width = width,
        )
    }

    private fun createExpandButton(isExpanded: Boolean): ButtonContent.Text {
        val string = if (isExpanded) {
            strings.collapseListLabel()
        } else {
            strings.expandListLabel()
        }
        // The icon is a resource path shown at the end of the label, and it switches together with
        // the label text.
        val icon = if (isExpanded) {
            "ic_chevron_top.xml"
        } else {
            "ic_chevron_bottom.xml"
        }

        return ButtonContent.Text(
            text = string,
            icon = ButtonIconUiModel(
                imageUiModel = ImageUiModel.Resource(
                    path = icon,
                    contentDescription = null,
                ),
                iconGravity = IconGravity.END,
            ),
        )
    }

    /**
     * The event is the opposite of the current state: an expanded list dispatches a collapse, and
     * a collapsed list dispatches an expand, both keyed by module id.
     */
    private fun createToggleAction(expanded: Boolean, moduleId: String): LayoutUiAction =
        LayoutUiAction(
            handler = uiActionHandler,
            event = if (expanded) {
                LayoutEvent.CollapseVerticalList(id = moduleId)
            } else {
                LayoutEvent.ExpandVerticalList(id = moduleId)
            },
        )

    private fun createBadge(
        module: ItemsScreenModule.Vertical,
        expanded: Boolean,
        footer: UiItem.Button?,
        itemsSize: Int,
    ): ExpandButtonUiModel? {
        val decoration = module.decoration

        val isSeparatorOrDefault = decoration is Section.SeparatorBlock ||
            decoration is Section.DefaultSection
        // This condition is the exact complement of the inline placement in buildHighlight, so the
        // button shows up in exactly one place. A module with no expandable config gets no badge
        // at all.
        return if (isSeparatorOrDefault || footer == null) {
            null
        } else {
            // The index is the number of items shown, so the badge sits right after them. Colored
            // and top-ten sections use an overlay while collapsed and a footer once expanded;
            // every other decoration always uses a footer.
            ExpandButtonUiModel(
                index = itemsSize,
                isExpanded = expanded,
                button = footer.item,
                mode = when (module.decoration) {
                    is Section.ColoredSection, is Section.TopTenSection -> {
                        if (expanded) {
                            ExpandButtonUiModel.ExpandMode.FOOTER
                        } else {
                            ExpandButtonUiModel.ExpandMode.OVERLAY
                        }
                    }

                    else -> ExpandButtonUiModel.ExpandMode.FOOTER
                },
            )
        }
    }

    private fun mapHighlightType(
        highlightType: ItemsScreenModule.Vertical.VerticalBehavior,
    ): CarouselComponent.Vertical.ScrollBehavior = when (highlightType) {
        // The default behavior carries no data, while a scroll behavior passes its target index
        // through unchanged.
        ItemsScreenModule.Vertical.VerticalBehavior.Default -> CarouselComponent.Vertical.ScrollBehavior.DefaultScrollBehavior
        is ItemsScreenModule.Vertical.VerticalBehavior.Scroll -> {
            CarouselComponent.Vertical.ScrollBehavior.ScrollTo(
                indexToScrollTo = highlightType.indexToScrollTo,
            )
        }
    }
}
