/*
 * Builds the display model for the favorite podcasts sort sheet from the stored SortOrder and a
 * FavoritePodcastsSortActions, and maps a clicked option label back to a SortOrder. Mapper reads
 * the title, the close label, the minus description and the option label array from the Context
 * once, when it is constructed. Each array entry becomes a FilterOptionUiModel, and a row counts
 * as selected when its text equals the single string resource for the current SortOrder. For that
 * reason, the array entries and the individual option strings must match exactly. A click passes
 * the row label to onItemClicked, and toUserPreferenceEntity can turn that label back into a
 * SortOrder.
 */
package com.talviren.radio.talviren.android.screen.favoritepodcastssort.model

import android.content.Context
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder
import sortactions.FavoritePodcastsSortActions
import sortmodels.CloseButtonUiModel
import sortmodels.FilterOptionUiModel

data class FavoritePodcastSortUiModel(
    val title: String,
    val items: List<FilterOptionUiModel>,
    val closeButton: CloseButtonUiModel,
) {
    class Mapper @Inject constructor(
        private val context: Context,
    ) {
        companion object

        /**
         * These strings are resolved at construction, so they follow the resources of the injected
         * Context at that moment and are not looked up again.
         */
        private val minusDesc = context.getString(R.string.minus_desc)

        private val filterTitle = context.getString(R.string.favorite_podcast_filter_title)
        private val closeLabel = context.getString(R.string.favorite_podcast_filter_close)
        private val optionEntries: Array<String> = context.resources.getStringArray(R.array.favorite_podcast_filter_option_entries)

        fun toFavoritePodcastSortUiModel(
            userPreferenceEntity: SortOrder,
            favoritePodcastsSortActions: FavoritePodcastsSortActions,
        ) = FavoritePodcastSortUiModel(
            title = filterTitle,
            items = getItemList(
                userSortOrderPreference = userPreferenceEntity,
                sheetActions = favoritePodcastsSortActions,
            ),
            closeButton = CloseButtonUiModel(
                label = closeLabel,
                onClose = ClickAction { favoritePodcastsSortActions.onDismissed() },
            ),
        )

        /**
         * This reverses getOptionLabel by exact string match. Any label that matches none of the
         * four option strings, including an array entry with a different spelling, yields null.
         */
        fun toUserPreferenceEntity(label: String) = when (label) {
            context.getString(R.string.favorite_podcast_filter_option_earliest_to_latest) -> SortOrder.OldestFirstOrder
            context.getString(R.string.favorite_podcast_filter_option_latest_to_earliest) -> SortOrder.NewestFirstOrder
            context.getString(R.string.favorite_podcast_filter_option_ascending_name) -> SortOrder.AlphabeticalOrder
            context.getString(R.string.favorite_podcast_filter_option_brand) -> SortOrder.ChannelOrder
            else -> null
        }

        private fun getItemList(
            userSortOrderPreference: SortOrder,
            sheetActions: FavoritePodcastsSortActions,
        ): List<FilterOptionUiModel> = optionEntries.mapIndexed { index, label ->
            val selected = label.isSelected(userSortOrderPreference)
            // A selected row wraps the spoken form of its label in the selected-item format
            // string. Other rows use the spoken form alone.
            val contentDesc = if (selected) {
                context.getString(R.string.favorite_podcast_selected_item_content_desc,
                    label.replaceMinus())
            } else {
                label.replaceMinus()
            }

            FilterOptionUiModel(
                label = label,
                contentDesc = contentDesc,
                selected = selected,
                displayHairLine = index < optionEntries.lastIndex,
                onOptionSelected = ClickAction { sheetActions.onItemClicked(label) },
            )
        }

        /**
         * This when has no else branch, so it must cover every SortOrder case. A new case needs a
         * branch here and a matching one in toUserPreferenceEntity.
         */
        private fun getOptionLabel(sortOrder: SortOrder): String = when (sortOrder) {
            is SortOrder.OldestFirstOrder -> context.getString(R.string.favorite_podcast_filter_option_earliest_to_latest)
            is SortOrder.NewestFirstOrder -> context.getString(R.string.favorite_podcast_filter_option_latest_to_earliest)
            is SortOrder.AlphabeticalOrder -> context.getString(R.string.favorite_podcast_filter_option_ascending_name)
            is SortOrder.ChannelOrder -> context.getString(R.string.favorite_podcast_filter_option_brand)
        }

        /**
         * The comparison is case-sensitive and is made against the display text, before the minus
         * sign is replaced.
         */
        private fun String.isSelected(userPreferenceSortOrder: SortOrder) =
            this == getOptionLabel(userPreferenceSortOrder)

        // Spells out the minus sign for the content description
        private fun String.replaceMinus() = this.replace(
            oldValue = "-",
            newValue = minusDesc,
            ignoreCase = true,
        )
    }
}
