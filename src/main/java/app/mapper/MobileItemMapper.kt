/*
 * Converts one MobileItemResponse into a ContentItem, or null. mapItem first gets a fresh
 * container builder from the factory and attaches the response's focus callback as actions.
 * mapItemByType then picks the widget mapper for the response subtype and hands its result to the
 * matching builder create method. Highlight widgets go through the injected HighlightMapper, keyed
 * by parent id and index.
 */
package app.mapper

import app.layout5.ComponentListBuilder
import app.builder.DslFactory as ModelsFactory
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule
import app.highlight.HighlightMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zenreto.models.HighlightResponse
import zenreto.models.MobileItemResponse
import app.builder.Shape

class MobileItemMapper(
    private val textMapper: TextMapper,
    private val cardMapper: CardMapper,
    private val cardImageMapper: ImageMapper,
    private val dropZoneMapper: WidgetMapper,
    private val buttonMapper: ButtonMapper,
    private val buttonSearchMapper: SectionMapper,
    private val markdownMapper: MarkdownMapper,
    private val dynamicRowMapper: DynamicRowMapper,
    private val cardStoryMapper: ChapterMapper,
    private val htmlMapper: HtmlMapper,
    private val emptyStateMapper: EmptyStateMapper,
    private val actionMapper: ActionMapper,
    private val modelsFactory: ModelsFactory,
) : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, not passed in through the constructor like the
     * other mappers.
     */
    private val cache: HighlightMapper by inject()

    fun mapItem(
        parentId: String, index: Int,
        mobileItemResponse: MobileItemResponse, shape: Shape
    ): ContentItem? =
        modelsFactory.buttonContainer()
            .apply {
                // Actions are set before the type dispatch, so every item built here comes from a
                // builder already carrying the focus callback; Unsupported still returns null.
                setActions(mobileItemResponse.focusCallback, actionMapper::mapAction)
            }.let {
                mapItemByType(it, parentId, index, mobileItemResponse, shape)
            }

    /**
     * All four card variants share one path through cardMapper, and shape is used only for cards.
     * Image, DropZone, Button and DynamicRow yield null when their mapper returns null, because
     * their create method is only reached through let.
     */
    private fun mapItemByType(
        builder: ComponentListBuilder,
        parentId: String,
        index: Int,
        mobileItemResponse: MobileItemResponse,
        shape: Shape
    ) =
        when (mobileItemResponse) {
            is MobileItemResponse.CardFull ->
                builder.createCard(cardMapper.mapItem(mobileItemResponse.widget), shape)
            is MobileItemResponse.CardMiddle ->
                builder.createCard(cardMapper.mapItem(mobileItemResponse.widget), shape)
            is MobileItemResponse.CardSide ->
                builder.createCard(cardMapper.mapItem(mobileItemResponse.widget), shape)
            is MobileItemResponse.CardTop ->
                builder.createCard(cardMapper.mapItem(mobileItemResponse.widget), shape)
            is MobileItemResponse.Text ->
                    builder.createText(textMapper.toText(mobileItemResponse.widget))
            is MobileItemResponse.Image ->
                cardImageMapper.map(mobileItemResponse.widget)?.let(builder::createImage)
            is MobileItemResponse.Markdown -> builder.createMarkdown(
                markdownMapper.mapMarkdown(
                    mobileItemResponse.widget
                )
            )
            is MobileItemResponse.DropZone -> dropZoneMapper.mapResponse(mobileItemResponse.widget)
                ?.let(builder::createDropZone)
            is MobileItemResponse.Button -> buttonMapper.toButton(mobileItemResponse.widget)?.let(builder::createButton)
            is MobileItemResponse.ButtonSearch -> builder.createButtonSearch(
                buttonSearchMapper.mapSection(
                    mobileItemResponse.widget
                )
            )
            is MobileItemResponse.DynamicRow -> dynamicRowMapper.mapDynamicRow(mobileItemResponse.widget)
                ?.let(builder::createDynamicRow)
            is MobileItemResponse.Highlight -> mapInnerItem(parentId, index, mobileItemResponse.widget, builder)
            is MobileItemResponse.CardStory -> builder.createCardStory(cardStoryMapper.mapChapter(index, mobileItemResponse.widget))
            is MobileItemResponse.Html -> builder.createHtml(htmlMapper.map(mobileItemResponse.widget))
            is MobileItemResponse.EmptyState -> builder.createEmptyState(emptyStateMapper.map(mobileItemResponse.widget))
            is MobileItemResponse.Unsupported -> null
        }

    private fun mapInnerItem(
        parentId: String,
        index: Int,
        highlightResponse: HighlightResponse,
        builder: ComponentListBuilder,
    ): ContentItem.InnerHighlight? {
        // The key combines both inputs, e.g. parentId "home" and index 2 give
        // "parent:home_inner:2", so each position under a parent gets its own key. A null from
        // createHighlight skips build and yields null.
        val screenModule =
            cache.createHighlight("parent:${parentId}_inner:$index", highlightResponse)?.build()
        // Only an ItemsScreenModule becomes an inner highlight; an Auto module or a missing one
        // drops the item.
        return when (screenModule) {
            is ScreenModule.ItemsScreenModule -> builder.createHighlight(screenModule)
            is ScreenModule.Auto -> null
            null -> null
        }
    }
}
