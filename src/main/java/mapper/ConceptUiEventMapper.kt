/*
 * Only one event becomes a message: opening the filter, which shows an action sheet with a sort
 * group and a filters group. Each group lists every entry of its enum with that entry's label.
 * When the sheet is applied, the selected options are picked out by their private wrapper types
 * and combined into an enabled ConceptFilter. That filter is then sent to the handler together
 * with the event's concept.
 */
package mapper

import com.talviren.domain.concept.ConceptFilter
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.FilterRequested
import javax.inject.Inject
import model.ActionSheetItem
import sheetmodel.FilterOption
import textresource.TextResource
import uimessage.UiMessage

/**
 * Turns the concept screen's UI events into the message the screen shows: opening the filter
 * shows the filter sheet, whose choices come back as [FilterRequested.Applied].
 */
class ConceptUiEventMapper @Inject constructor() {

    /**
     * Used as an expression, this when must cover every UiEvent. If nothing is selected in a
     * group, the filter falls back to Sort.DEFAULT or Filters.NONE; if several are selected, the
     * first of each type wins. For example, choosing only NOT_PLAYED gives sort DEFAULT, filters
     * NOT_PLAYED, enabled.
     */
    fun map(event: Event.UiEvent, handler: UiEventHandler<Event>): UiMessage = when (event) {
        is Event.OpenFilterEvent.Selected -> UiMessage.ActionSheetMessage(
            ActionSheetItem.BottomActionSheetFilterItem(
                title = ActionSheetItem.BottomActionSheetFilterItem.Title(TextResource.Id(R.string.concept_filter_title)),
                items = mapOf(
                    SORT_GROUP to ConceptFilter.Sort.entries.map { FilterOption.Item(TextResource.Id(it.labelRes()), SortOption(it)) },
                    FILTER_GROUP to ConceptFilter.Filters.entries.map {
                        // Each option wraps its enum value, so the apply callback tells the two
                        // groups apart by type and not by label.
                        FilterOption.Item(TextResource.Id(it.labelRes()), FiltersOption(it))
                    },
                ),
                icon = TextResource.Id(R.string.concept_filter_apply),
                onFilter = { selected ->
                    val filter = ConceptFilter(
                        sort = selected.filterIsInstance<SortOption>().firstOrNull()?.sort ?: ConceptFilter.Sort.DEFAULT,
                        filters = selected.filterIsInstance<FiltersOption>().firstOrNull()?.filters ?: ConceptFilter.Filters.NONE,
                        isEnabled = true,
                    )
                    handler.handle(FilterRequested.Applied(event.concept, filter))
                },
            ),
        )
    }

    /**
     * The when is exhaustive, so a new Sort entry needs a label here before it can appear in the
     * sheet.
     */
    private fun ConceptFilter.Sort.labelRes() = when (this) {
        ConceptFilter.Sort.DEFAULT -> R.string.concept_sort_default
        ConceptFilter.Sort.RECENT_TO_OLDEST -> R.string.concept_sort_recent
        ConceptFilter.Sort.OLDEST_TO_RECENT -> R.string.concept_sort_oldest
        ConceptFilter.Sort.ALPHABETIC_ORDER -> R.string.concept_sort_alphabetic
    }

    /**
     * The same applies to Filters: every entry needs a label.
     */
    private fun ConceptFilter.Filters.labelRes() = when (this) {
        ConceptFilter.Filters.NONE -> R.string.concept_filter_none
        ConceptFilter.Filters.ALL -> R.string.concept_filter_all
        ConceptFilter.Filters.NOT_PLAYED -> R.string.concept_filter_not_played
        ConceptFilter.Filters.DOWNLOADED -> R.string.concept_filter_downloaded
        ConceptFilter.Filters.IN_PROGRESS -> R.string.concept_filter_in_progress
    }

    /**
     * These private wrappers are the FilterOption values given to the sheet; as data classes, two
     * wrappers are equal when their enum values are.
     */
    private data class SortOption(val sort: ConceptFilter.Sort) : FilterOption

    private data class FiltersOption(val filters: ConceptFilter.Filters) : FilterOption

    /**
     * Keys of the sheet's item groups; mapOf keeps insertion order, so sort is listed before
     * filters.
     */
    private companion object {
        const val SORT_GROUP = "sort"
        const val FILTER_GROUP = "filters"
    }
}
