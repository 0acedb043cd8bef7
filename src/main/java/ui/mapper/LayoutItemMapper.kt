/*
 * Turns a list of domain content items into UI items, optionally followed by a trailing load-more
 * element whose form depends on the append status. mapItems produces a flat list, and mapPage
 * picks between that and a chunked multi-row layout. Both first append the trailing element, then
 * map each item by its index. mapItem derives a key from the item and its position, keeps only the
 * Action entries of its focus callbacks, and delegates to the per-type mapper, wrapping the result
 * in the matching UiItem subtype. Highlight items are rendered through an engine resolved from
 * Koin and also receive the set of expanded highlight ids.
 */
package ui.mapper

import app.builder.ButtonProgress
import app.builder.ButtonSize
import app.builder.ButtonState
import app.builder.DslFactory
import app.model2.ActionDispatcher
import app.ui.model.ActionList
import app.ui.model.CarouselComponent
import app.ui.model.UiItem
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.ContentItem
import progress.ProgressState
import strings.Strings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps domain [ContentItem]s into their UI representations.
 */
class LayoutItemMapper(
    private val cardUiMapper: CardItemUiMapper,
    private val textUiMapper: TextUiMapper,
    private val imageUiMapper: CardImageUiMapper,
    private val dropZoneUiMapper: DropZoneUiMapper,
    private val buttonUiMapper: ButtonUiMapper,
    private val buttonSearchUiMapper: ButtonSearchUiMapper,
    private val markdownUiMapper: MarkdownUiMapper,
    private val shapeUiMapper: ShapeUiMapper,
    private val dynamicRowUiMapper: DynamicRowUiMapper,
    private val cardStoryUiMapper: StoryUiMapper,
    private val htmlUiMapper: HtmlUiMapper,
    private val emptyStateUiMapper: EmptyStateUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val idMapper: ItemMobileKeyFactory,
    private val modelsFactory: DslFactory,
    private val strings: Strings,
) : KoinComponent {

    /**
     * Resolved lazily from Koin through KoinComponent instead of the constructor, so the lookup
     * first happens when a highlight item is mapped.
     */
    private val engine: HighlightUiMapper2 by inject()

    /**
     * Positions passed to mapItem are indices in the list after the load-more element is appended,
     * so that element's key is built from index items.size.
     */
    fun mapItems(
        items: List<ContentItem>,
        expandedHighlightIds: Set<String>,
        highlightAppendInfo: Appendable,
    ): ActionList<UiItem> {
        val newItems = appendHighlight(items, highlightAppendInfo)
        return ActionList(
            items = newItems.mapIndexed { index, item -> mapItem(item, index, expandedHighlightIds) }.toList(),
        )
    }

    /**
     * A row count of 1, zero or a negative value falls through to the single-row path, which
     * passes no expanded highlight ids.
     */
    fun mapPage(
        items: List<ContentItem>,
        numberOfRow: Int,
        highlightAppendInfo: Appendable,
    ): CarouselComponent.Slider.SliderItems = when {
        numberOfRow > 1 -> CarouselComponent.Slider.SliderItems.MultiRowItems(
            items = mapRows(items, numberOfRow, highlightAppendInfo),
        )

        else -> CarouselComponent.Slider.SliderItems.SingleRowItems(mapItems(items, emptySet(), highlightAppendInfo))
    }

    /**
     * numberOfRow is the chunk size handed to chunked: with 7 items and numberOfRow 3, the groups
     * hold 3, 3 and 1 items. Indices are assigned before chunking, so positions run 0 to 6 across
     * all groups rather than restarting in each group.
     */
    private fun mapRows(items: List<ContentItem>, numberOfRow: Int, highlightAppendInfo: Appendable): ActionList<ActionList<UiItem>> {
        val newItems = appendHighlight(items, highlightAppendInfo)
        return ActionList(
            items = newItems.mapIndexed { index, item -> mapItem(item, index, emptySet()) }
                .chunked(numberOfRow).map { ActionList(items = it) },
        )
    }

    /**
     * filterIsInstance keeps only the Action entries from focusCallback and drops anything else.
     * The when is exhaustive over ContentItem, so a new subtype needs a branch here and a matching
     * map method.
     */
    private fun mapItem(item: ContentItem, position: Int, expandedHighlightIds: Set<String>): UiItem {
        val key = idMapper.itemKey(item, position)
        val actions = item.focusCallback.filterIsInstance<Action>()
        return when (item) {
            is ContentItem.TextContent -> mapText(key, actions, item)
            is ContentItem.ImageContent -> mapImage(key, actions, item)
            is ContentItem.MarkdownItem -> mapMarkdown(key, actions, item)
            is ContentItem.CardItem -> mapCard(key, actions, position, item)
            is ContentItem.ButtonContainer -> mapButton(key, actions, item)
            is ContentItem.DropZone -> mapDropZone(key, actions, item)
            is ContentItem.ButtonSearchContainer -> mapButtonSearch(key, actions, item)
            is ContentItem.DynamicRowItem -> mapDynamicRow(key, actions, item)
            is ContentItem.InnerHighlight -> mapEngineItem(key, actions, item, expandedHighlightIds)
            is ContentItem.Story -> mapCardStory(key, actions, item)
            is ContentItem.HtmlItem -> mapHtml(key, actions, item)
            is ContentItem.EmptyStateItem -> mapEmptyState(key, actions, item)
            is ContentItem.LoadingItem -> mapPlaceholder(key, actions)
        }
    }

    private fun mapImage(key: String, actions: List<Action>, source: ContentItem.ImageContent): UiItem = UiItem.Image(
        id = key,
        item = imageUiMapper.mapCardImage(source.widget),
        focusCallbacks = actions,
    )

    private fun mapButton(key: String, actions: List<Action>, source: ContentItem.ButtonContainer): UiItem = UiItem.Button(
        id = key,
        item = buttonUiMapper.mapButton(source.widget),
        focusCallbacks = actions,
    )

    private fun mapText(key: String, actions: List<Action>, source: ContentItem.TextContent): UiItem = UiItem.Text(
        id = key,
        item = textUiMapper.mapText(source.widget),
        focusCallbacks = actions,
    )

    private fun mapMarkdown(key: String, actions: List<Action>, source: ContentItem.MarkdownItem): UiItem =
        UiItem.Markdown(
            id = key,
            item = markdownUiMapper.create(source.widget.text),
            focusCallbacks = actions,
        )

    private fun mapButtonSearch(key: String, actions: List<Action>, source: ContentItem.ButtonSearchContainer): UiItem =
        UiItem.ButtonSearch(
            id = key,
            item = buttonSearchUiMapper.mapButtonSearch(source.widget),
            focusCallbacks = actions,
        )

    /**
     * Unlike the other mappers, the card mapper also receives the position, and the card carries a
     * shape mapped from the source item.
     */
    private fun mapCard(key: String, actions: List<Action>, position: Int, source: ContentItem.CardItem): UiItem =
        UiItem.Card(
            id = key,
            item = cardUiMapper.mapCardItem(position, source),
            focusCallbacks = actions,
            shape = shapeUiMapper.mapShape(shape = source.shape),
        )

    private fun mapDropZone(key: String, actions: List<Action>, source: ContentItem.DropZone): UiItem = UiItem.DropZone(
        id = key,
        item = dropZoneUiMapper.toDropZoneUiModel(source.widget),
        focusCallbacks = actions,
    )

    private fun mapDynamicRow(key: String, actions: List<Action>, source: ContentItem.DynamicRowItem): UiItem =
        UiItem.DynamicRow(
            id = key,
            item = dynamicRowUiMapper.mapRow(dynamicRow = source.widget),
            focusCallbacks = actions,
        )

    private fun mapHtml(key: String, actions: List<Action>, source: ContentItem.HtmlItem): UiItem = UiItem.Html(
        id = key,
        item = htmlUiMapper.mapHtml(source.widget),
        focusCallbacks = actions,
    )

    private fun mapCardStory(key: String, actions: List<Action>, source: ContentItem.Story): UiItem = UiItem.Story(
        id = key,
        item = cardStoryUiMapper.toStoryUi(source.widget),
        focusCallbacks = actions,
    )

    /**
     * Only this branch uses expandedHighlightIds, forwarding it together with the highlight to the
     * engine.
     */
    private fun mapEngineItem(
        key: String,
        actions: List<Action>,
        source: ContentItem.InnerHighlight,
        expandedHighlightIds: Set<String>,
    ): UiItem = UiItem.InnerContainerItem(
        id = key,
        item = engine.toHighlightUiModel(source.highlight, expandedHighlightIds),
        focusCallbacks = actions,
    )

    /**
     * Loading entries, including the placeholder appended by buildToggleButton, show an
     * indeterminate progress state and carry no widget data.
     */
    private fun mapPlaceholder(key: String, actions: List<Action>): UiItem = UiItem.Loading(
        id = key,
        item = ProgressState.Undetermined.instance,
        focusCallbacks = actions,
    )

    private fun mapEmptyState(key: String, actions: List<Action>, source: ContentItem.EmptyStateItem): UiItem =
        UiItem.EmptyState(
            id = key,
            item = emptyStateUiMapper.mapEmptyState(source.widget),
            focusCallbacks = actions,
        )

    /**
     * Chooses the trailing element. An error adds a retry button, and loading adds either a
     * disabled progress button or a LoadingItem. Idle and not-appendable statuses leave the list
     * unchanged, as does any other Appendable.
     */
    private fun appendHighlight(items: List<ContentItem>, appendable: Appendable): List<ContentItem> =
        when (appendable) {
            is Appendable.AppendStatus.Error -> items + buildArrowButton(appendable)
            is Appendable.AppendStatus.Loading -> items + buildToggleButton(appendable.isRetry)
            is Appendable.AppendStatus.Idle, is Appendable.NotAppendable -> items
            else -> items
        }

    /**
     * Builds a transparent, medium-sized text-and-icon button labelled with the load-more string
     * and the ic_circle_arrow icon. Its action handler passes the error's retry value to
     * appendHighlight.
     */
    private fun buildArrowButton(appendable: Appendable.AppendStatus.Error) =
        modelsFactory.buttonContainer()
            .createButton(
                modelsFactory.button {
                    applyState(ButtonState.Transparent) {
                        return@applyState it
                    }
                    setSize {
                        ButtonSize.M
                    }
                    applyAction(modelsFactory.action {}) {
                        it.appendHighlight(appendable.retry)
                    }
                }.textIconButton(
                    strings.loadMoreLabel(),
                    "ic_circle_arrow",
                ),
            )

    /**
     * When retrying, this shows a disabled transparent button with a loading progress indicator
     * and Action.None. Otherwise it uses the LoadingItem placeholder, which mapItem turns into
     * UiItem.Loading.
     */
    private fun buildToggleButton(isRetry: Boolean) =
        if (isRetry) {
            modelsFactory.buttonContainer().createButton(
                modelsFactory.button {
                    setState {
                        ButtonState.Transparent
                    }
                    setSize {
                        ButtonSize.M
                    }
                    setAction {
                        Action.None
                    }

                    setEnabled(false)
                }.progressButton(strings.loadMoreLabel(), ButtonProgress.Loading, false),
            )
        } else {
            ContentItem.LoadingItem
        }
}
