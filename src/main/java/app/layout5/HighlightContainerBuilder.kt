/*
 * Collects the settings for one highlight screen module through setter calls, and build turns them
 * into a ScreenModule. The layout setters pick a ListLayout variant. The item setters fill
 * itemsState, and the other setters fill single fields. Most setters run a caller-supplied
 * transform inside runCatching, so a throwing transform never escapes. build needs a layout setter
 * to have been called first. An Auto layout returns at once; every other layout needs a non-empty
 * item list and an itemId, goes through buildType, then through applyUpdate with the sorted
 * labels. Any failure during build yields null.
 */
package app.layout5

import app.builder.ContentZone
import app.builder.Expandable
import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightHeader
import app.builder.HighlightRequest
import app.builder.Section
import app.repository.PlaybackMode
import app.repository.PlaylistPreferenceRepository
import app.repository.PurposeConsentStateRepository
import app.update.AodClip
import app.update.applyUpdate
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.ScreenModule.Auto as AutoScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel as CarouselScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemHeight
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemWidth
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.HorizontalPager as HorizontalPagerScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Mosaic as MosaicScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Mosaic.MosaicColumnSize
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider as SliderScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderBehavior
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderItemWidth
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Story as StoryScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Vertical as VerticalScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior
import fr.talviren.domain.models.StateUpdate

/**
 * Instances are mutable and can be reconfigured; each setter overwrites the earlier value, so the
 * last layout setter called decides the layout.
 */
class HighlightContainerBuilder(
    private val playlistPreferenceRepository: PlaylistPreferenceRepository,
    private val purposeConsentStateRepository: PurposeConsentStateRepository,
) {
    /**
     * Set to null again when the header transform throws.
     */
    private var header: HighlightHeader? = null
    private var itemId: String? = null
    private var subtitle: ContentZone? = null
    private var decoration: Expandable? = null
    private var layout: ListLayout? = null
    /**
     * Readable from outside but written only through setItems and setDownloadLimit.
     */
    var itemsState: TopTen = TopTen.Unset
        private set
    /**
     * Stays at the default when setSliderStyle is never called or its transform throws.
     */
    private var sliderStyle: SliderItemWidth = SliderItemWidth.M
    private var mosaicStyle: MosaicColumnSize = MosaicColumnSize.M
    /**
     * Static until setVisibility receives a non-null request.
     */
    private var visibility: HighlightDynamicOrStatic = HighlightDynamicOrStatic.Static
    /**
     * String labels handed to applyBuildingRule, kept apart from the content items in itemsState.
     */
    private var items: List<String> = emptyList()
    private var displayMode: Appendable = Appendable.NotAppendable

    /**
     * A throwing transform clears any earlier header; setSliderStyle and setMosaicStyle keep their
     * earlier value instead.
     */
    fun <T> setHeader(value: T, transform: (T) -> HighlightHeader) {
        val building: Result<HighlightHeader> = runCatching { transform.invoke(value) }
        header = building.getOrNull()
    }

    fun setItemId(value: String) {
        this.itemId = value
    }

    fun <T> mapItems(
        items: List<T>,
        transform: (T) -> ContentItem,
    ) {
        // The index from replaceItems is ignored; items whose transform throws are still dropped.
        replaceItems(items) { _, item -> transform(item) }
    }

    fun setItems(vararg items: ContentItem) {
        val toList = items.toList()
        setItems(toList)
    }

    /**
     * The index counts every input, including skipped ones, so it matches the input position. With
     * three inputs where the second throws, transform sees 0, 1 and 2, and two items are kept.
     */
    fun <T> replaceItems(
        items: List<T>,
        transform: (Int, T) -> ContentItem,
    ) {
        var index = 0
        val productItems = mutableListOf<ContentItem>()

        for (item in items) {
            val productIndex = index++
            runCatching { transform(productIndex, item) }
                .getOrNull()
                ?.let(productItems::add)
        }

        // Replaces itemsState even when every transform failed, which leaves an empty list that
        // build rejects.
        setItems(productItems)
    }

    /**
     * A null limit becomes Int.MAX_VALUE. Any stored item list is replaced by a Limit, so build
     * returns null for non-Auto layouts until items are set again.
     */
    fun setDownloadLimit(limit: Int?) {
        itemsState =
            if (limit == null) {
                TopTen.Limit(Int.MAX_VALUE)
            } else {
                TopTen.Limit(limit)
            }
        // Overwrites any id given earlier through setItemId.
        setItemId("downloads")
    }

    fun <T> setMosaicStyle(value: T, transform: (T) -> MosaicColumnSize) {
        val building: Result<MosaicColumnSize> = runCatching { transform.invoke(value) }
        // The elvis return keeps the previous style when the transform throws.
        mosaicStyle = building.getOrNull() ?: return
    }

    /**
     * Labels whose transform throws are dropped before ordering, so the result can be shorter than
     * the input.
     */
    fun <T> setSortedLabels(
        order: Boolean?,
        items: List<T>,
        transform: (T) -> String,
    ) {
        this.items =
            applyOrder(
                order,
                items
                    .mapTo(mutableListOf()) { item ->
                        runCatching {
                            transform.invoke(item)
                        }.getOrNull()
                    }.mapNotNull { it },
            )
    }

    fun <T> setSliderStyle(value: T, transform: (T) -> SliderItemWidth) {
        val building: Result<SliderItemWidth> = runCatching { transform.invoke(value) }
        sliderStyle = building.getOrNull() ?: return
    }

    /**
     * Only an Items state is rewritten. Exceptions from transform are not caught here, and the
     * builder is returned for chaining.
     */
    fun transformItems(transform: (ContentItem) -> ContentItem): HighlightContainerBuilder =
        apply {
            when (val state = itemsState) {
                is TopTen.Items -> setItems(state.list.map(transform::invoke))
                is TopTen.Limit -> Unit
                TopTen.Unset -> Unit
            }
        }

    fun build(): ScreenModule? =
        runCatching {
            // Every setter that assigns layout counts, from setAutoSource through
            // setVerticalLayout.
            val layout = requireNotNull(layout) { "You need to call one of the prepare Method" }

            if (layout is ListLayout.Auto) {
                // runCatching is inline, so this returns from build itself. Auto therefore skips
                // the item checks and applyBuildingRule, though a missing itemId is still caught
                // and turned into null.
                return buildAuto(layout)
            }

            val items =
                when (val state = itemsState) {
                    is TopTen.Items -> state.list
                    is TopTen.Limit -> emptyList()
                    // Limit and Unset both give an empty list, so the require below fails and
                    // build returns null.
                    TopTen.Unset -> emptyList()
                }

            require(items.isNotEmpty()) { "Items must not be empty" }

            val type = buildType(layout, items)
            applyBuildingRule(type)
        }.getOrNull()

    fun setHeaderFromBlock(block: () -> HighlightHeader) =
        setHeader(Unit) { block() }

    private fun setItems(list: List<ContentItem>) {
        itemsState = TopTen.Items(list)
    }

    /**
     * If applyUpdate returns something that is not a ScreenModule, the cast throws and build's
     * runCatching turns that into null.
     */
    private fun applyBuildingRule(module: ScreenModule): ScreenModule =
        applyUpdate(
            StateUpdate.Playlist(items, StateUpdate.Playlist.PlaylistContext.HIGHLIGHT_BUILDING),
            module,
        ) as ScreenModule

    private fun applyOrder(
        useSorted: Boolean?,
        items: List<String>,
    ): List<String> {
        val playbackMode = playlistPreferenceRepository.getPlaybackMode()
        // A sorted request keeps its order unless the playback mode is Singleton.
        if (useSorted == true && playbackMode != PlaybackMode.Singleton) {
            return items
        }
        // Reached only when no sorted request applies. For example, ["a","b","c"] with a null
        // order and Reversed mode gives ["c","b","a"], while a true order with Reversed keeps
        // ["a","b","c"].
        return when (playbackMode) {
            PlaybackMode.None -> items
            // Singleton clears the labels whatever the order flag is.
            PlaybackMode.Singleton -> emptyList()
            PlaybackMode.Reversed -> items.reversed()
        }
    }

    /**
     * Header, subtitle, styles and stored items are not used; the title and cards come from the
     * Auto layout.
     */
    private fun buildAuto(layout: ListLayout.Auto): AutoScreenModule =
        AutoScreenModule(
            id = requireNotNull(itemId) { "buildAuto id must not be null" },
            refreshInfo = visibility,
            title = layout.title,
            items = layout.items,
        )

    /**
     * Gets the story playlist in four passes: it keeps Story items, takes each widget's
     * displayAction, keeps the PlayAodClip actions, then takes their clips. With three items where
     * two are stories and one of those plays a clip, the playlist has one clip.
     */
    private fun buildStory(itemList: List<ContentItem>): StoryScreenModule {
        val models = ArrayList<ContentItem.Story>(itemList.count())

        for (element in itemList) {
            if (element is ContentItem.Story) {
                models.add(element)
            }
        }

        val actions = ArrayList<Action?>(models.count())

        for (element in models) {
            actions.add(element.widget.displayAction)
        }

        val playClips = ArrayList<Action.Play.PlayAodClip>(actions.count())

        for (element in actions) {
            if (element is Action.Play.PlayAodClip) {
                playClips.add(element)
            }
        }

        val playlist = ArrayList<AodClip>(playClips.count())

        for (element in playClips) {
            playlist.add(element.aodClip)
        }

        // The module still receives the full itemList, non-story items included.
        return StoryScreenModule(
            id = requireNotNull(itemId) { "buildStory id must not be null" },
            refreshInfo = visibility,
            items = itemList,
            playlistAction =
                Action.Play.PlayAodClip(
                    aodClip = requireNotNull(playlist.firstOrNull()) { "buildStory playlist.firstOrNull must not be empty" },
                    playlist = playlist,
                    startPosition = kotlin.time.Duration.ZERO,
                    analytics = null,
                    playbackAction = Action.Play.PlaybackAction.Play,
                ),
            currentClipIndex = 0,
            clipCount = playlist.size,
        )
    }

    /**
     * Serves ListLayout.HorizontalPager, set by setMosaicType. It passes no header, footer or
     * append info.
     */
    private fun buildMosaic(items: List<ContentItem>) =
        HorizontalPagerScreenModule(
            id = requireNotNull(itemId) { "buildMosaic id must not be null" },
            refreshInfo = visibility,
            items,
        )

    /**
     * Combines per-layout values (decoration, behavior, rows) with builder-wide ones (header,
     * subtitle, displayMode, sliderStyle).
     */
    private fun buildSlider(
        layout: ListLayout.Slider,
        items: List<ContentItem>,
    ) = SliderScreenModule(
        id = requireNotNull(itemId) { "buildSlider id must not be null" },
        refreshInfo = visibility,
        appendInfo = displayMode,
        header = header,
        footer = subtitle,
        items = items,
        itemWidth = sliderStyle,
        containerDecoration = layout.decoration,
        behavior = layout.behavior,
        rows = layout.rows,
    )

    /**
     * decoration comes from the layout's Section, while expandable comes from the builder's own
     * decoration field set by setDecoration.
     */
    private fun buildVertical(
        layout: ListLayout.Vertical,
        items: List<ContentItem>,
    ) = VerticalScreenModule(
        refreshInfo = visibility,
        appendInfo = displayMode,
        id = requireNotNull(itemId) { "buildVertical id must not be null" },
        header = header,
        footer = subtitle,
        decoration = layout.decoration,
        items = items,
        expandable = this@HighlightContainerBuilder.decoration,
        behavior = layout.behavior,
    )

    private fun buildType(
        layout: ListLayout,
        items: List<ContentItem>,
    ) = when (layout) {
        is ListLayout.Slider -> {
            buildSlider(layout, items)
        }

        is ListLayout.Carousel -> {
            buildCarousel(layout, items)
        }

        is ListLayout.Vertical -> {
            buildVertical(layout, items)
        }

        ListLayout.HorizontalPager -> {
            buildMosaic(items)
        }

        ListLayout.Mosaic -> {
            buildGrid(items)
        }

        ListLayout.Story -> {
            buildStory(items)
        }

        is ListLayout.Auto -> {
            // build returns before reaching buildType for Auto, so this branch throws only when
            // buildType is reached some other way.
            error("Auto type is not supported in mobile highlights")
        }
    }

    /**
     * Serves ListLayout.Mosaic, set by setGridLayout, and applies the mosaicStyle column size.
     */
    private fun buildGrid(items: List<ContentItem>) =
        MosaicScreenModule(
            id = requireNotNull(itemId) { "buildMosaic id must not be null" },
            refreshInfo = visibility,
            appendInfo = displayMode,
            items = items,
            header = header,
            footer = subtitle,
            columnSize = mosaicStyle,
        )

    /**
     * Sizes and snap come from the layout. Unlike slider and grid, no append info is passed.
     */
    private fun buildCarousel(
        layout: ListLayout.Carousel,
        items: List<ContentItem>,
    ) = CarouselScreenModule(
        id = requireNotNull(itemId) { "buildCarousel id must not be null" },
        refreshInfo = visibility,
        items = items,
        header = header,
        footer = subtitle,
        itemWidth = layout.itemWidth,
        itemHeight = layout.itemHeight,
        hasSnapScale = layout.hasSnapScale,
    )

    fun <T> setDisplayMode(
        value: T,
        transform: (T) -> Appendable?,
    ) {
        // A null result is turned into a failure, so null and a throwing transform are handled the
        // same way.
        val building: Result<Appendable> =
            runCatching {
                requireNotNull(transform.invoke(value)) { "Required value was null." }
            }
        // On failure the mode resets to NotAppendable rather than keeping an earlier value.
        displayMode = building.getOrNull() ?: Appendable.NotAppendable
    }

    fun <T> setVisibility(
        value: T,
        transform: (T) -> HighlightRequest?,
    ) {
        // If the transform throws or returns null, onSuccess does not run and visibility keeps its
        // earlier value.
        runCatching {
            requireNotNull(transform.invoke(value)) { "Required value was null." }
        }.onSuccess { request ->
            val sourceId = extractSourceId(request)

            visibility =
                when {
                    sourceId == null -> {
                        // Without a purpose id there is no consent to check.
                        HighlightDynamicOrStatic.Dynamic(request, 0)
                    }

                    // The consent lookup runs only for Remote requests that carry a purpose id. A
                    // refused purpose downgrades to Static.
                    purposeConsentStateRepository.isPurposeAllowed(sourceId) -> {
                        HighlightDynamicOrStatic.Dynamic(request, 0)
                    }

                    else -> {
                        HighlightDynamicOrStatic.Static
                    }
                }
        }
    }

    /*Extracts the consent purpose ID from a [HighlightRequest].
     * Returns null unless it is a [HighlightRequest.Remote].*/
    private fun extractSourceId(request: HighlightRequest): String? =
        (request as? HighlightRequest.Remote)?.requiredPurposeId

    fun <T> setDecoration(value: T, transform: (T) -> Expandable) {
        // A throwing transform leaves decoration null.
        decoration = runCatching { transform.invoke(value) }.getOrNull()
    }

    fun setAutoSource(
        title: String?,
        items: List<app.builder.CardItem>,
    ) {
        // The items given here feed buildAuto directly and bypass itemsState.
        this.layout =
            ListLayout.Auto(
                title = title,
                items = items,
            )
    }

    fun <T> setSubtitle(value: T, transform: (T) -> ContentZone) {
        // A throwing transform leaves subtitle null.
        subtitle = runCatching { transform.invoke(value) }.getOrNull()
    }

    fun setCarouselSize(
        itemHeight: CarouselItemHeight,
        itemWidth: CarouselItemWidth,
        snap: Boolean,
    ) {
        this.layout =
            ListLayout.Carousel(
                itemHeight = itemHeight,
                itemWidth = itemWidth,
                hasSnapScale = snap,
            )
    }

    fun setMosaicType() {
        this.layout = ListLayout.HorizontalPager
    }

    fun setStoryLayout() {
        this.layout = ListLayout.Story
    }

    fun setSliderBehavior(
        behavior: SliderBehavior,
        decoration: Section,
        rows: Int?,
    ) {
        // A null row count defaults to one row.
        this.layout = ListLayout.Slider(behavior, decoration, rows ?: 1)
    }

    fun setGridLayout() {
        this.layout = ListLayout.Mosaic
    }

    fun setVerticalLayout(
        decoration: Section,
        behavior: VerticalBehavior,
    ) {
        layout =
            ListLayout.Vertical(
                decoration = decoration,
                behavior = behavior,
            )
    }

    /**
     * Hashes only the two repositories, matching equals, so builders with different settings but
     * the same repositories share a hash.
     */
    override fun hashCode(): Int {
        var result = playlistPreferenceRepository.hashCode()
        result = 31 * result + purposeConsentStateRepository.hashCode()
        return result
    }

    /**
     * Compares this object to the specified object to determine their equality.
     *
     * @param other the object to compare against this object.
     * @return `true` if the objects are considered equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Configured state is not compared; two builders are equal whenever they hold equal
        // repositories.
        if (this === other) return true
        if (other !is HighlightContainerBuilder) return false

        if (playlistPreferenceRepository != other.playlistPreferenceRepository) {
            return false
        }
        if (purposeConsentStateRepository != other.purposeConsentStateRepository) {
            return false
        }

        return true
    }

    /**
     * Lists only the repositories and omits the configured fields.
     */
    override fun toString(): String =
        "HighlightContainerBuilder(" +
            "playlistPreferenceRepository=$playlistPreferenceRepository, " +
            "purposeConsentStateRepository=$purposeConsentStateRepository)"
}

/**
 * What the builder holds for its items: nothing yet, a download limit, or the item list.
 */
sealed interface TopTen {
    data object Unset : TopTen

    /**
     * Holds only a number; build treats it like Unset and sees no items.
     */
    data class Limit(val limit: Int) : TopTen

    data class Items(val list: List<ContentItem>) : TopTen
}
