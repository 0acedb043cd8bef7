/*
 * Dispatches each highlight response by its variant. createHighlight sends auto highlights to
 * AutoHighlightMapper and every other kind into fill, which sets the id and refresh request, then
 * the variant's layout, then the playlist order. Most variants go through content, which maps
 * header, footer, items and append request, giving every item card one Shape. shape derives that
 * Shape from the size code, while pager and story always use Shape.FULL. Local highlights skip
 * content and instead get a request built from their source.
 */
package app.highlight

import app.builder.DslFactory
import app.builder.HighlightSource
import app.builder.Section
import app.builder.Shape
import app.layout5.HighlightContainerBuilder
import app.mapper.ButtonSizeMapper
import app.mapper.SliderItemWidthMapper
import app.mapper.ExpandableResponseMapper
import app.mapper.HighlightAppendInfoMapper
import app.mapper.ImageSizeMapper
import app.mapper.ItemHeightMapper
import app.mapper.MobileItemMapper
import app.mapper.WidgetMapper
import app.highlight2.HighlightRequestResponse
import app.headerbottom.SelectionResponse
import dropzone.DropZoneMiniResponse
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderBehavior
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior
import zenreto.models.HighlightHeaderResponse
import zenreto.models.HighlightResponse
import zenreto.models.MobileItemResponse

/**
 * Turns a highlight of a layout response into the builder the layout assembles: its layout
 * (slider, list, mosaic, carousel, pager, story), header, footer, items, refresh and append
 * requests and playlist order. Auto highlights go to AutoHighlightMapper.
 */
class HighlightMapper(
    private val buttonSizeMapper: ButtonSizeMapper,
    private val imageSizeMapper: ImageSizeMapper,
    private val containerDecorationMapper: ContainerDecorationMapper,
    private val widgetMapper: WidgetMapper,
    private val expandableResponseMapper: ExpandableResponseMapper,
    private val autoHighlightMapper: AutoHighlightMapper,
    private val highlightHeaderMapper: HighlightHeaderMapper,
    private val itemMetadataMapper: ItemMetadataMapper,
    private val highlightRequestMapper: HighlightRequestMapper,
    private val itemHeightMapper: ItemHeightMapper,
    private val mobileItemMapper: MobileItemMapper,
    private val buttonSizeMapper2: SliderItemWidthMapper,
    private val buttonTray: HighlightAppendInfoMapper,
    private val dslFactory: DslFactory,
) {

    /**
     * An unsupported highlight, or an auto one with no usable item, gives a builder with only its
     * id, which builds to null and is left out of the layout.
     */
    fun createHighlight(id: String, response: HighlightResponse): HighlightContainerBuilder =
        when (response) {
            is HighlightResponse.Auto -> autoHighlightMapper.createAutoHighlight(response)
                ?: dslFactory.highlightContainer { setItemId(id) }

            else -> dslFactory.highlightContainer { fill(id, response) }
        }

    /**
     * The when must cover every variant even though createHighlight never sends Auto here; Auto
     * and Unsupported keep only the id, the refresh request and any playlist order.
     */
    private fun HighlightContainerBuilder.fill(id: String, response: HighlightResponse) {
        setItemId(id)
        // HighlightRequestMapper.map runs only when a refresh is present; a null refresh stays
        // null.
        setVisibility(response.refresh) { refresh -> refresh?.let(highlightRequestMapper::map) }
        when (response) {
            is HighlightResponse.Slider -> {
                // The size code serves twice: shape turns it into the card Shape ("xl" gives
                // EXTRA_LARGE, "free" gives FULL, an unknown or differently cased code such as "S"
                // gives MEDIUM), and setSliderStyle maps it to an item width, where requireNotNull
                // turns an unmapped code into an IllegalArgumentException inside the builder's
                // lambda.
                content(id, response.header, response.footer, response.items, response.append, shape(response.size))
                setSliderStyle(response.size) { requireNotNull(buttonSizeMapper2.mapButtonSize(it)) }
                // A selection makes the slider tabbed, starting from the selection's default;
                // without one the slider is the default kind. rows is passed on as sent.
                setSliderBehavior(
                    response.selection?.let { SliderBehavior.Tabs(it.default) } ?: SliderBehavior.Default,
                    containerDecorationMapper.configureDecoration(response.decoration),
                    response.rows,
                )
            }

            is HighlightResponse.Vertical -> {
                content(id, response.header, response.footer, response.items, response.append, shape(response.size))
                // expandable is optional, and without it no decoration call is made.
                response.expandable?.let { setDecoration(it, expandableResponseMapper::map) }
                setVerticalLayout(
                    containerDecorationMapper.configureDecoration(response.decoration),
                    response.selection.verticalBehavior(),
                )
            }

            is HighlightResponse.Mosaic -> {
                content(id, response.header, response.footer, response.items, response.append, shape(response.size))
                // The same size code is mapped here to an image size; requireNotNull throws
                // IllegalArgumentException for a code the image size mapper does not know.
                setMosaicStyle(response.size) { requireNotNull(imageSizeMapper.toImageSize(it)) }
                setGridLayout()
            }

            is HighlightResponse.Carousel -> {
                content(id, response.header, response.footer, response.items, response.append, shape(response.size))
                // The item height comes separately from the size code, which here goes through
                // ButtonSizeMapper.mapSize rather than shape.
                setCarouselSize(
                    itemHeightMapper.map(response.itemHeight),
                    buttonSizeMapper.mapSize(response.size),
                    response.hasSnapScale,
                )
            }

            is HighlightResponse.HorizontalPager -> {
                // Pager cards use Shape.FULL without consulting shape, whatever size code the
                // response carries.
                content(id, response.header, response.footer, response.items, response.append, Shape.FULL)
                setMosaicType()
            }

            is HighlightResponse.Story -> {
                // Stories show no header or footer, so both are passed as null.
                content(id, null, null, response.items, response.append, Shape.FULL)
                setStoryLayout()
            }

            // Local highlights get their items later, through the local request (downloads or
            // recent searches) they carry as their refresh.
            is HighlightResponse.Local -> {
                // The request comes from localRequest, which matches the source string against
                // HighlightSource.
                setVisibility(response.source) { source -> localRequest(id, source) }
                response.append?.let { setDisplayMode(it, buttonTray::toHighlight) }
                // Local highlights always get the default slider in the default section, with no
                // row count.
                setSliderBehavior(SliderBehavior.Default, Section.DefaultSection, null)
            }

            is HighlightResponse.Auto, is HighlightResponse.Unsupported -> Unit
        }
        // The playlist a play action in this highlight queues, in the items' order.
        response.metadata?.playlist?.let { playlist ->
            setSortedLabels(playlist.shouldIgnoreAutoplayPreferences, response.items(), itemMetadataMapper::map)
        }
    }

    private fun HighlightContainerBuilder.content(
        id: String,
        header: HighlightHeaderResponse?,
        footer: DropZoneMiniResponse?,
        items: List<MobileItemResponse>,
        append: HighlightRequestResponse.AppendResponse?,
        shape: Shape,
    ) {
        // A missing header makes no setHeader call.
        header?.let { setHeader(it, highlightHeaderMapper::map) }
        // requireNotNull turns a footer the widget mapper cannot map into an
        // IllegalArgumentException inside the builder's lambda.
        footer?.let { setSubtitle(it) { response -> requireNotNull(widgetMapper.map(response)) } }
        // Items the mobile item mapper cannot show are left out.
        replaceItems(items) { index, item -> requireNotNull(mobileItemMapper.mapItem(id, index, item, shape)) }
        // The append request is mapped through HighlightAppendInfoMapper.toHighlight only when
        // present.
        append?.let { setDisplayMode(it, buttonTray::toHighlight) }
    }

    /**
     * A selection becomes VerticalBehavior.Scroll carrying its default; a null selection gives
     * VerticalBehavior.Default.
     */
    private fun SelectionResponse?.verticalBehavior(): VerticalBehavior =
        this?.let { VerticalBehavior.Scroll(it.default) } ?: VerticalBehavior.Default

    /**
     * The match ignores letter case, so a source that differs from an entry's name only in case
     * still finds it; a null or unknown source makes first throw NoSuchElementException.
     */
    private fun localRequest(id: String, source: String?) =
        dslFactory.highlightRequest { }
            .build(id, HighlightSource.entries.first { it.name.equals(source, ignoreCase = true) })

    /**
     * Local, Auto and Unsupported carry no items here, so their playlist order is built from an
     * empty list.
     */
    private fun HighlightResponse.items(): List<MobileItemResponse> = when (this) {
        is HighlightResponse.Slider -> items
        is HighlightResponse.Vertical -> items
        is HighlightResponse.Mosaic -> items
        is HighlightResponse.Carousel -> items
        is HighlightResponse.HorizontalPager -> items
        is HighlightResponse.Story -> items
        is HighlightResponse.Auto, is HighlightResponse.Local, is HighlightResponse.Unsupported -> emptyList()
    }

    // The image size of the items' cards follows the highlight's size code.
    private fun shape(size: String): Shape = when (size) {
        "s" -> Shape.SMALL
        "m" -> Shape.MEDIUM
        "l" -> Shape.LARGE
        "xl" -> Shape.EXTRA_LARGE
        "free", "pager" -> Shape.FULL
        else -> Shape.MEDIUM
    }
}
