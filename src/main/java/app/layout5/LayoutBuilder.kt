package app.layout5

import app.builder.Analytics
import app.builder.ContentSection
import app.builder.EmptyState
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenLayout
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider as SliderScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderBehavior

/**
 * Layout builder that produces a [ContentSection].
 */
data class LayoutBuilder(
    private var type: LayoutType = LayoutType.Default,
    private var highlightBuilders: List<HighlightContainerBuilder> = emptyList(),
    private var analytics: Analytics? = null,
    private var headerBuilder: HeaderBuilder? = null,
    private var emptyState: EmptyState = ListSectionBuilder().build(),
) {
    // region Public Types
    enum class LayoutType { Default, Bidirectional, Constrained, Empty }
    // endregion

    // region Mutable state
    private var visible: Boolean = true
    private var enabled: Boolean = true
    // endregion

    // region Public composition API
    fun setType(type: LayoutType) = apply { this.type = type }

    /**
     * Every section kind copies this analytics value, so it applies whatever type is built.
     */
    fun setAnalytics(analytics: Analytics) = apply { this.analytics = analytics }

    /**
     * Passing null leaves every built section without a header.
     */
    fun setHeaderBuilder(headerBuilder: HeaderBuilder?) = apply { this.headerBuilder = headerBuilder }

    /**
     * Only the DefaultSection produced by createFlagged reads this flag, as isEnabled; the other
     * section kinds ignore it.
     */
    fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

    /**
     * Used only by buildEmpty, which any layout type can fall back to when nothing builds.
     */
    fun setEmptyState(emptyState: EmptyState) = apply { this.emptyState = emptyState }

    // Prepends the built item; a failing block adds nothing.
    fun addItems(block: () -> HighlightContainerBuilder) {
        highlightBuilders = listOfNotNull(runCatching(block).getOrNull()) + highlightBuilders
    }

    // endregion

    // region Transformation API (functional chaining)
    fun mapHeader(transform: HeaderTransform): LayoutBuilder = apply {
        // If transform throws, the assignment never runs, so headerBuilder keeps its previous
        // value; contrast header, which clears it.
        runCatching { headerBuilder = transform(headerBuilder) }
    }

    fun mapItems(transform: HighlightTransform): LayoutBuilder = apply {
        // Each builder is replaced by the result of its own transformItems call, so the list keeps
        // its size and order.
        highlightBuilders = highlightBuilders.map { it.transformItems(transform) }
    }

    suspend fun mapItemsAsync(transform: suspend (HighlightContainerBuilder) -> HighlightContainerBuilder): LayoutBuilder =
        apply {
            // Unlike the other transforms, exceptions here propagate to the caller; builders are
            // transformed one after another in list order.
            highlightBuilders = highlightBuilders.map { transform(it) }
        }

    // A failing transform clears the analytics.
    fun <T> analytics(value: T, transform: (T) -> Analytics?): LayoutBuilder = apply {
        analytics = runCatching { transform(value) }.getOrNull()
    }

    // Items whose transform fails are skipped; the index is passed as a string.
    fun <T> items(items: List<T>, transform: (String, T) -> HighlightContainerBuilder?) {
        // Replaces the whole list, discarding builders added earlier through addItems. The index
        // comes from the input list, so if the second of three items fails, the keys passed were
        // "0", "1", "2" and two builders remain.
        highlightBuilders = items.mapIndexedNotNull { idx, item ->
            runCatching { transform(idx.toString(), item) }.getOrNull()
        }
    }

    // Falls back to visible when the transform fails.
    fun <T> visible(value: T, transform: (T) -> Boolean) {
        // The result ends up only in DefaultSection's isLazyContent; other section kinds do not
        // read it.
        visible = runCatching { transform(value) }.getOrNull() ?: true
    }

    // A failing transform clears the header.
    fun <T> header(value: T, transform: (T) -> HeaderBuilder?): LayoutBuilder = apply {
        headerBuilder = runCatching { transform(value) }.getOrNull()
    }
    // endregion

    // region Build
    fun build(): ContentSection = when (type) {
        // Every type except Empty can still return an EmptySection when its content yields nothing
        // to show.
        LayoutType.Default -> buildDefault()
        LayoutType.Bidirectional -> buildBidirectional()
        LayoutType.Constrained -> buildConstrained()
        LayoutType.Empty -> buildEmpty()
    }

    /**
     * Ignores type and the highlight builders; only analytics and the header are taken from this
     * builder.
     */
    fun buildImage(imageId: String, caption: String): ContentSection.ImageDetailSection =
        ContentSection.ImageDetailSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            imageId = imageId,
            caption = caption
        )

    /**
     * Ignores type; selectedIndex is passed through as given, and an empty item list yields an
     * EmptySection instead.
     */
    fun buildIndexed(selectedIndex: Int) =
        buildFromItems { createIndexed(selectedIndex, it) }

    private fun buildDefault(): ContentSection {
        // The header is built here only to inspect its bottom container; each section factory
        // builds it again.
        val carouselLayout = extractCarousel(headerBuilder?.build())
        // No tabs slider means the layout falls through to a DefaultSection via buildFlagged.
        return carouselLayout?.let { buildFromCarousel(it) } ?: buildFlagged()
    }

    private fun buildBidirectional() =
        buildFromItems { createBidirectional(it) }

    private fun buildConstrained() =
        buildFromItems { createConstrained(it) }

    private fun buildFlagged() =
        buildFromItems { createFlagged(it) }

    private fun buildEmpty() =
        ContentSection.EmptySection(
            analytics = analytics,
            header = headerBuilder?.build(),
            emptyState = emptyState
        )

    private fun buildFromCarousel(layout: LayoutConfig): ContentSection {
        // A tabs slider whose buttons carry no DisplayLayout request leaves tabs empty, which
        // shows the empty state.
        if (layout.tabs.isEmpty()) return buildEmpty()
        return ContentSection.TabbedSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            defaultIndex = layout.selectedIndex,
            tabs = layout.tabs
        )
    }

    private fun buildFromItems(factory: (List<ScreenModule>) -> ContentSection): ContentSection {
        val items = collectItems()
        // The factory is called only with a non-empty list, so every items-based section has at
        // least one highlight.
        return if (items.isEmpty()) buildEmpty() else factory(items)
    }

    /**
     * Builders whose build throws or returns null are dropped, e.g. three builders with one
     * failing give two modules.
     */
    private fun collectItems(): List<ScreenModule> =
        highlightBuilders.mapNotNull { runCatching(it::build).getOrNull() }

    private fun createBidirectional(items: List<ScreenModule>): ContentSection.BidirectionalSection =
        ContentSection.BidirectionalSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            highlights = items
        )

    private fun createConstrained(items: List<ScreenModule>): ContentSection.ConstrainedSection =
        ContentSection.ConstrainedSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            highlights = items
        )

    private fun createFlagged(items: List<ScreenModule>): ContentSection.DefaultSection =
        ContentSection.DefaultSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            highlights = items,
            isLazyContent = visible,
            isEnabled = enabled
        )

    private fun createIndexed(
        requestedIndex: Int,
        items: List<ScreenModule>
    ): ContentSection.PagedSection =
        ContentSection.PagedSection(
            analytics = analytics,
            header = headerBuilder?.build(),
            highlights = items,
            selectedIndex = requestedIndex
        )

    private fun extractCarousel(screenLayout: ScreenLayout?): LayoutConfig? {
        // A null layout, missing container or a highlight that is not a Slider all end here with
        // null.
        val highlight = screenLayout?.bottomContainer?.highlight as? SliderScreenModule ?: return null
        return collectLayoutRequests(highlight)
    }

    private fun collectLayoutRequests(container: SliderScreenModule): LayoutConfig? {
        return when (val behavior = container.behavior) {
            is SliderBehavior.Tabs -> {
                // Only ButtonContainer items whose widget action is a DisplayLayout contribute a
                // tab; other items and actions are skipped.
                val tabs = container.items
                    .filterIsInstance<ContentItem.ButtonContainer>()
                    .mapNotNull { it.widget.action.asDisplayLayout() }
                // The selected index is taken from the slider behavior unchanged.
                LayoutConfig(selectedIndex = behavior.selectedIndex, tabs = tabs)
            }

            // A plain slider produces no config, so buildDefault falls back to the flagged default
            // section.
            SliderBehavior.Default -> null
        }
    }

    // endregion

    // region Conversions
    private fun Action?.asDisplayLayout(): LayoutRequest? = (this as? Action.DisplayLayout)?.request
    // endregion
}

/**
 * Receives null when no header builder is set and may return null to remove the header.
 */
typealias HeaderTransform = (HeaderBuilder?) -> HeaderBuilder?

typealias HighlightTransform = (ContentItem) -> ContentItem

/**
 * The tabs a default layout shows when its header carries a tabs slider.
 */
private data class LayoutConfig(
    val selectedIndex: Int,
    val tabs: List<LayoutRequest>,
)
