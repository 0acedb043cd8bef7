/*
 * Converts screen modules that hold item lists into carousel UI components. The public entry point
 * picks a private builder for each module kind. Each builder passes items, header, footer, sizing
 * and append info to injected mappers, and footers go through the drop-zone mapper's content-zone
 * path. Story modules also get previous and next navigation that is checked against clip bounds,
 * plus a progress fraction for each item worked out from clip playback time.
 */
package ui.mapper

import app.builder.ProgressState
import app.model2.ActionDispatcher
import app.model2.CloseDialogUiAction
import app.model2.UiDomainActionHolder
import app.ui.model.ActionList
import app.ui.model.CarouselComponent
import app.ui.model.Labeled
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import progress.ProgressState as ProgressIndicator

/**
 * uiActionHandler backs both story navigation actions and the fallback close action, while
 * uiActionMapper is used only for the story's display action.
 */
class HighlightUiMapper2 constructor(
    private val itemMobileUiMapper: LayoutItemMapper,
    private val carouselItemHeightUiMapper: CarouselItemHeightUiMapper,
    private val carouselItemWidthUiMapper: CarouselItemWidthUiMapper,
    private val columnSizeUiMapper: ItemSizeUiMapper,
    private val sliderItemWidthUiMapper: ContainerWidthUiMapper,
    private val containerDecorationUiMapper: ContainerDecorationUiMapper,
    private val verticalContainerUiMapper: HighlightUiMapper,
    private val highlightHeaderContainerUiMapper: HighlightHeaderUiMapper,
    private val highlightAppendInfoUiMapper: HighlightAppendUiMapper,
    private val dropZoneUiMapper: DropZoneUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val uiActionMapper: UiActionMapper,
) {
    // Default action for UI elements when no specific
    // action is available
    private fun ActionDispatcher.createFallbackItem(): CloseDialogUiAction =
        CloseDialogUiAction(this)

    // Uses the navigation action only when the neighbouring clip exists
    private fun createStoryNavigationItem(
        src: Int,
        sc: Int,
        index: Int,
        action: Action,
    ): Labeled {
        // Example: with 5 clips and current index 0, previous gives target -1, which is out of
        // range, so the fallback close action is used. Next gives target 1, which is in range, so
        // the navigation action is kept.
        val target = sc + index
        return if (target in 0 until src) {
            UiDomainActionHolder("", action, uiActionHandler)
        } else {
            uiActionHandler.createFallbackItem()
        }
    }

    // Items other than stories count as not started.
    private fun List<ContentItem>.mapItemsToProgressStates(): List<ProgressState> = this.map { item ->
        when (item) {
            is ContentItem.Story -> item.widget.clipProgress
            else -> ProgressState.NotStarted
        }
    }

    /**
     * The result has one determined indicator per item, in item order, so the story's progress
     * list lines up index for index with its items.
     */
    private fun List<ContentItem>.mapProgressItems(): List<ProgressIndicator.Determined> = this.mapItemsToProgressStates()
        .map { it.mapProgressState() }

    /**
     * Turns a playback state into a fraction, with 0 for not started, 1 for finished and the
     * played share of the clip for partial progress.
     */
    private fun ProgressState.mapProgressState(): ProgressIndicator.Determined = when (this) {
        ProgressState.Finished -> ProgressIndicator.Determined(1.0f)
        is ProgressState.InProgress -> mapPartialProgress()
        ProgressState.NotStarted -> ProgressIndicator.Determined(0.0f)
    }

    private fun ProgressState.InProgress.mapPartialProgress(): ProgressIndicator.Determined {
        // A zero or negative duration would divide by zero or give a meaningless ratio, so in that
        // case no progress is reported.
        val total: Long = mediaDuration.inWholeMilliseconds
        return when {
            // Example: 30000 ms played of a 120000 ms clip gives 30000 / 120000 = 0.25.
            total > 0 -> ProgressIndicator.Determined(progress.inWholeMilliseconds.toFloat() / total)
            else -> ProgressIndicator.Determined(0.0f)
        }
    }

    // Mappers
    private fun mapStandardHighlight(
        highlight: ItemsScreenModule.Carousel,
        expandedHighlightIds: Set<String>,
    ): CarouselComponent.Carousel = CarouselComponent.Carousel(
        header = highlight.header?.let { highlightHeaderContainerUiMapper.mapHeader(it) },
        footer = highlight.footer?.let { dropZoneUiMapper.toDropZoneMiniUiModel(it) },
        items = itemMobileUiMapper.mapItems(
            highlight.items,
            expandedHighlightIds,
            highlight.appendInfo,
        ),
        appendHighlightUiAction = highlightAppendInfoUiMapper.mapHighlightAppend(highlight.appendInfo),
        itemWidth = carouselItemWidthUiMapper.mapWidth(highlight.itemWidth),
        itemHeight = carouselItemHeightUiMapper.mapHeight(highlight.itemHeight),
        hasScaleZoom = highlight.hasSnapScale,
    )

    /**
     * The pager is always built with a null header and footer, and none of the width, height or
     * decoration mappers are used for it.
     */
    private fun mapCompactHighlight(
        highlight: ItemsScreenModule.HorizontalPager,
        expandedHighlightIds: Set<String>,
    ): CarouselComponent.HorizontalPager = CarouselComponent.HorizontalPager(
        header = null,
        footer = null,
        items = itemMobileUiMapper.mapItems(
            highlight.items,
            expandedHighlightIds,
            highlight.appendInfo,
        ),
        appendHighlightUiAction = highlightAppendInfoUiMapper.mapHighlightAppend(highlight.appendInfo),
    )

    /**
     * The default behaviour maps straight across. For tabs, a caller-supplied initialPage takes
     * priority over the module's selectedIndex: initialPage 2 with selectedIndex 0 opens tab 2,
     * while a null initialPage opens tab 0.
     */
    private fun mapHighlightSize(
        sliderBehavior: ItemsScreenModule.Slider.SliderBehavior,
        initialPage: Int?,
    ): CarouselComponent.Slider.SliderBehavior = when (sliderBehavior) {
        is ItemsScreenModule.Slider.SliderBehavior.Default ->
            CarouselComponent.Slider.SliderBehavior.DefaultBehavior

        is ItemsScreenModule.Slider.SliderBehavior.Tabs ->
            CarouselComponent.Slider.SliderBehavior.TabsBehavior(initialPage ?: sliderBehavior.selectedIndex)
    }

    /**
     * Sliders build pages from items and rows rather than from expanded ids, and size items with
     * the container-width mapper instead of the carousel width mapper.
     */
    private fun mapSliderHighlight(
        highlight: ItemsScreenModule.Slider,
        initialPage: Int?,
    ): CarouselComponent.Slider = CarouselComponent.Slider(
        header = highlight.header?.let { highlightHeaderContainerUiMapper.mapHeader(it) },
        items = itemMobileUiMapper.mapPage(
            highlight.items,
            highlight.rows,
            highlight.appendInfo,
        ),
        footer = highlight.footer?.let { dropZoneUiMapper.toDropZoneMiniUiModel(it) },
        appendHighlightUiAction = highlightAppendInfoUiMapper.mapHighlightAppend(highlight.appendInfo),
        itemWidth = sliderItemWidthUiMapper.mapWidth(highlight.itemWidth),
        decoration = containerDecorationUiMapper.map(highlight.containerDecoration),
        behavior = mapHighlightSize(highlight.behavior, initialPage),
    )

    /**
     * Mosaic modules set a column size from the item-size mapper in place of carousel width and
     * height.
     */
    private fun mapBannerHighlight(
        highlight: ItemsScreenModule.Mosaic,
        expandedHighlightIds: Set<String>,
    ): CarouselComponent.Mosaic = CarouselComponent.Mosaic(
        header = highlight.header?.let { highlightHeaderContainerUiMapper.mapHeader(it) },
        footer = highlight.footer?.let { dropZoneUiMapper.toDropZoneMiniUiModel(it) },
        items = itemMobileUiMapper.mapItems(
            highlight.items,
            expandedHighlightIds,
            highlight.appendInfo,
        ),
        appendHighlightUiAction = highlightAppendInfoUiMapper.mapHighlightAppend(highlight.appendInfo),
        column = columnSizeUiMapper.mapItemSize(highlight.columnSize),
    )

    /**
     * The current clip index is shared by the component and both navigation guards, so previous
     * and next are enabled only when a clip exists on that side.
     */
    private fun mapDropZoneHighlight(
        highlight: ItemsScreenModule.Story,
        expandedHighlightIds: Set<String>,
    ): CarouselComponent.Story = CarouselComponent.Story(
        header = null,
        footer = null,
        items = itemMobileUiMapper.mapItems(
            highlight.items,
            expandedHighlightIds,
            highlight.appendInfo,
        ),
        appendHighlightUiAction = highlightAppendInfoUiMapper.mapHighlightAppend(highlight.appendInfo),
        currentItemIndex = highlight.currentClipIndex,
        previous = createStoryNavigationItem(
            src = highlight.clipCount,
            sc = highlight.currentClipIndex,
            index = -1,
            action = Action.StoryNavigation.Previous,
        ),
        next = createStoryNavigationItem(
            src = highlight.clipCount,
            sc = highlight.currentClipIndex,
            index = 1,
            action = Action.StoryNavigation.Next,
        ),
        progresses = ActionList(highlight.items.mapProgressItems()),
        displayAction = uiActionMapper.toUiAction(highlight.playlistAction),
    )

    /**
     * Only sliders use initialPage, and every other kind uses expandedHighlightIds. Vertical
     * modules are handed to the separate HighlightUiMapper. Both parameters have defaults, so
     * callers can leave them out.
     */
    fun toHighlightUiModel(
        highlight: ItemsScreenModule,
        expandedHighlightIds: Set<String> = emptySet(),
        initialPage: Int? = null,
    ): CarouselComponent = when (highlight) {
        is ItemsScreenModule.Carousel ->
            mapStandardHighlight(highlight, expandedHighlightIds)

        is ItemsScreenModule.Slider ->
            mapSliderHighlight(highlight, initialPage)

        is ItemsScreenModule.Vertical ->
            verticalContainerUiMapper.map(highlight, expandedHighlightIds)

        is ItemsScreenModule.Mosaic ->
            mapBannerHighlight(highlight, expandedHighlightIds)

        is ItemsScreenModule.HorizontalPager ->
            mapCompactHighlight(highlight, expandedHighlightIds)

        is ItemsScreenModule.Story ->
            mapDropZoneHighlight(highlight, expandedHighlightIds)
    }
}
