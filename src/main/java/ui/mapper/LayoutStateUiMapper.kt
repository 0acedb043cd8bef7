/*
 * Turns a layout state into the screen's layout model. A missing or failed layout request gives
 * the slot layout. A successful one is mapped by section type, and any exception during that
 * mapping falls back to the empty layout. Headers go through the screen mapper, and card lists are
 * built only from items modules. Each highlight receives the state's expanded highlight ids and
 * selected index. Tabbed sections look up each tab's own result in the state's tab layouts and
 * turn it into a load state.
 */
package ui.mapper

import app.builder.ContentSection
import app.layout3.selectedIndex
import app.screen.mapper.ScreenUiMapper
import app.ui.model.ActionList
import app.ui.model.CarouselComponent
import app.ui.model.CarouselComponent.Vertical
import app.ui.model.ImageUiModel
import app.ui.model.LayoutUiModel
import app.ui.model.LayoutUiModel.ContentLayout
import app.ui.model.LayoutUiModel.EmptyLayout
import app.ui.model.LayoutUiModel.SlotLayout
import app.ui.model.LoadState
import app.ui.model.SectionUiModel
import app.ui.model.SectionUiModel.Bidirectional
import app.ui.model.SectionUiModel.Constrained
import app.ui.model.SectionUiModel.Default
import app.ui.model.SectionUiModel.Empty
import app.ui.model.SectionUiModel.ImageDetail
import app.ui.model.SectionUiModel.Paged
import app.ui.model.SectionUiModel.Tabbed
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import com.talviren.presentation.viewmodels.layout.state.LayoutState
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import image.ImageType

class LayoutStateUiMapper(
    private val headerUiMapper : ScreenUiMapper,
    private val containerUiMapper : HighlightUiMapper2,
    private val emptyStateUiMapper : EmptyStateUiMapper
) {
    fun map(state : LayoutState) : LayoutUiModel {
        val request = state.layout
        // Success is checked before getOrThrow, so that call returns the value here rather than
        // throwing.
        return if (request != null && request.isSuccess) {
            val layout = request.getOrThrow()
            runCatching {
                val uiLayout = mapLayout(layout, state)
                ContentLayout(uiLayout)
            }.getOrElse {
                EmptyLayout
            }
        } else {
            SlotLayout
        }
    }

    /**
     * Modules that are not ItemsScreenModule are dropped, and the remaining ones keep their order.
     * A list with none of them yields an empty action list. The same selected index is used as the
     * initial page of every highlight.
     */
    private fun mapCards(
        cards : List<ScreenModule>,
        state : LayoutState
    ) : ActionList<CarouselComponent> {
        val containers = cards
            .filterIsInstance<ItemsScreenModule>()
            .map { module ->
                containerUiMapper.toHighlightUiModel(
                    highlight = module,
                    expandedHighlightIds = state.expandedHighlightIds,
                    initialPage = state.selectedIndex
                )
            }

        return ActionList(items = containers)
    }

    // A missing result is still loading; a failed one or an unsupported section is an error.
    private fun mapRequestState(request : Result<LayoutState.LayoutWithValidity>?, state : LayoutState) =
        request?.let { result ->
            if (result.isFailure) {
                LoadState.Error
            } else {
                // Only successes reach this branch, so getOrThrow returns the layout.
                val layout = result.getOrThrow()
                val validity = layout.isValid
                val cardContainer = layout.layout
                // Validity matters only for default sections. For example, a valid lazy default
                // section gives Success with isLazy true and isUpdating false, and the same
                // section with isValid false gives isUpdating true. Constrained sections ignore
                // validity.
                when (cardContainer) {
                    is ContentSection.DefaultSection ->
                        LoadState.Success(
                            body = mapCards(cardContainer.highlights, state),
                            isLazy = cardContainer.isLazyContent,
                            isUpdating = !validity
                        )
                    is ContentSection.ConstrainedSection ->
                        LoadState.Success(
                            body = mapCards(cardContainer.highlights, state),
                            isConstrained = true
                        )
                    is ContentSection.EmptySection ->
                        LoadState.Empty(
                            SectionUiModel.Empty(
                                headerUiMapper.mapScreen(cardContainer.header),
                                emptyStateUiMapper.mapEmptyState(cardContainer.emptyState),
                            )
                        )
                    is ContentSection.BidirectionalSection,
                    is ContentSection.ImageDetailSection,
                    is ContentSection.PagedSection,
                    is ContentSection.TabbedSection ->
                        LoadState.Error
                }
            }

        } ?: LoadState.Loading

    /**
     * Builds one load state per tab, in tab order, by looking up the tab's id in tabLayouts. An id
     * with no entry gives a null request, which mapRequestState reports as Loading.
     */
    private fun mapLayoutGroup(
        state : LayoutState,
        group : ContentSection.TabbedSection
    ) = group.tabs.map { barRequest ->
        val request = state.tabLayouts[barRequest.id]
        mapRequestState(request,state)
    }.run(::ActionList)

    /**
     * Each section type maps to the model of the same name. A tabbed header also receives the
     * selected index, and the current tab falls back to 0 when none is selected. Paged sections
     * start at page 0, and bidirectional sections keep only vertical carousels. Image detail
     * builds a cinema-type remote image with fit scale and centered alignment. It passes the
     * caption both as the image's third argument and as justified small text with no line limit.
     */
    private fun mapLayout(
        layout: ContentSection,
        state: LayoutState
    ) : SectionUiModel =
        when (layout) {
            is ContentSection.DefaultSection ->
                Default(headerUiMapper.mapScreen(layout.header), mapCards(layout.highlights, state), layout.isLazyContent, layout.isEnabled)
            is ContentSection.ConstrainedSection ->
                Constrained(headerUiMapper.mapScreen(layout.header), mapCards(layout.highlights, state))
            is ContentSection.TabbedSection ->
                Tabbed(headerUiMapper.mapScreen(layout.header, state.selectedIndex), defaultIndex = layout.defaultIndex, currentTabIndex = state.selectedIndex ?: 0, tabsState = mapLayoutGroup(state, layout))
            is ContentSection.PagedSection ->
                Paged(headerUiMapper.mapScreen(layout.header), mapCards(layout.highlights, state), 0)
            is ContentSection.BidirectionalSection ->
                Bidirectional(headerUiMapper.mapScreen(layout.header), mapCards(layout.highlights, state).toVertical())
            is ContentSection.EmptySection ->
                Empty(headerUiMapper.mapScreen(layout.header), emptyStateUiMapper.mapEmptyState(layout.emptyState))
            is ContentSection.ImageDetailSection ->
                ImageDetail(
                    image = ImageUiModel.Remote(layout.imageId, ImageType.Cinema, layout.caption, ImageUiModel.ContentScale.FIT, ImageUiModel.ImageAlignment.CENTER),
                    caption = TextUiModel(layout.caption, TextStyle.TEXT_SMALL, TextUiModel.MaxLines.Unlimited, TextUiModel.TextAlign.Justify)
                )
        }

    /**
     * Keeps only Vertical carousels, in their original order, so the result can be empty when none
     * are present.
     */
    private fun ActionList<CarouselComponent>.toVertical() =
        ActionList<CarouselComponent>(filterIsInstance<Vertical>())
}
