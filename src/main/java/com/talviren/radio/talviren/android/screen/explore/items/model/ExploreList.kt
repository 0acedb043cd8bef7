/*
 * Keeps the explore screen's row list in a fixed slot layout: initSkeleton appends a placeholder
 * for each slot, then each section setter overwrites its own slot, by the index from
 * ExploreItemPosition, with an error, loading or content row. isTablet picks the layout: seven
 * rows on phone, with the highlights split over slots 3 and 6, and six rows on tablet, with all
 * highlights in slot 3. The refresh methods walk every row and replace it with an updated copy.
 * The setters rely on initSkeleton having run first on an empty list.
 */
package com.talviren.radio.talviren.android.screen.explore.items.model

import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreEmptyScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHeaderScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreProgressScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreSearchAndCategoriesScreenDto

/**
 * exploreItems is the list passed in by the caller, and every method changes it in place. Because
 * the setters write by fixed index, other code must not reorder, insert into or remove from it.
 */
class ExploreList(private val isTablet: Boolean, val exploreItems: MutableList<ExploreListItem>) {
    /**
     * Appends rows and never clears: a second call adds another skeleton after the first, while
     * the setters keep writing into the first one. Every section starts in its loading state.
     */
    fun initSkeleton(categories: ExploreSearchAndCategoriesScreenDto) {
        // The row is added even for an empty category list, so every later row sits at the index
        // ExploreItemPosition says.
        exploreItems.add(
            ExploreListItem(
                type = ExploreListItem.Type.SEARCH_AND_CATEGORIES,
                dto = ExploreSearchAndCategoriesScreenDto(categories.categories)
            )
        )

        // Slot 1, HEADER_RECENTS; none of the setters replaces the header rows.
        exploreItems.add(
            ExploreListItem(
                type = ExploreListItem.Type.HEADER,
                dto = ExploreHeaderScreenDto(R.string.explore_recents_title)
            )
        )

        // Slot 2, RECENTS, stays loading until setRecents replaces it.
        exploreItems.add(
            ExploreListItem(
                type = ExploreListItem.Type.PROGRESS_LOADING_RECENTS,
                dto = ExploreProgressScreenDto()
            )
        )

        // Slot 3, HIGHLIGHT_FIRST. Tablet uses the plural loading type because this one row will
        // later hold the whole highlight list; phone uses the singular type because the row holds
        // a single highlight.
        exploreItems.add(
            ExploreListItem(
                type = if (isTablet) {
                    ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHTS
                } else {
                    ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHT
                },
                dto = ExploreProgressScreenDto()
            )
        )

        exploreItems.add(
            ExploreListItem(
                type = ExploreListItem.Type.HEADER,
                dto = ExploreHeaderScreenDto(R.string.explore_best_of_title)
            )
        )

        // Slot 5, BEST_OF. On tablet this is the final row.
        exploreItems.add(
            ExploreListItem(
                type = ExploreListItem.Type.PROGRESS_LOADING_BEST_OF,
                dto = ExploreProgressScreenDto()
            )
        )

        // Slot 6, HIGHLIGHT_SECOND, exists only on phone. On tablet the list ends at slot 5, and
        // no tablet branch of the setters writes slot 6.
        if (!isTablet) {
            exploreItems.add(
                ExploreListItem(
                    type = ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHT,
                    dto = ExploreProgressScreenDto(),
                    isLastItem = true
                )
            )
        }
    }

    /**
     * Turns every row left in an error state back into its loading twin. The error rows are the
     * progress types without LOADING in their name, as the section setters write them. Each row is
     * replaced at its own index, so the list keeps its size and slot layout. Rows whose dto is not
     * a progress placeholder are skipped.
     */
    fun setLoadingProgress() {
        exploreItems.forEachIndexed { index, item ->
            if (item.dto is ExploreProgressScreenDto) {
                // Only the four error types match here. Rows that are already PROGRESS_LOADING_*
                // have the wanted type and fall through to else.
                when (item.type) {
                    ExploreListItem.Type.PROGRESS_RECENTS -> {
                        exploreItems[index] = ExploreListItem(
                            type = ExploreListItem.Type.PROGRESS_LOADING_RECENTS,
                            dto = ExploreProgressScreenDto()
                        )
                    }

                    ExploreListItem.Type.PROGRESS_HIGHLIGHTS -> {
                        exploreItems[index] = ExploreListItem(
                            type = ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHTS,
                            dto = ExploreProgressScreenDto()
                        )
                    }

                    ExploreListItem.Type.PROGRESS_HIGHLIGHT -> {
                        exploreItems[index] = ExploreListItem(
                            type = ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHT,
                            dto = ExploreProgressScreenDto()
                        )
                    }

                    ExploreListItem.Type.PROGRESS_BEST_OF -> {
                        exploreItems[index] = ExploreListItem(
                            type = ExploreListItem.Type.PROGRESS_LOADING_BEST_OF,
                            dto = ExploreProgressScreenDto()
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Overwrites slot 2 by state. An error becomes the PROGRESS_RECENTS row that
     * setLoadingProgress later resets, loading becomes the loading row, and success becomes a
     * RECENTS row carrying the received DTO itself. Unlike highlights, a success with an empty
     * list still yields a RECENTS row rather than EMPTY.
     */
    fun setRecents(recents: ExploreRecentsScreenDto) {
        exploreItems[ExploreItemPosition.RECENTS.position] = when (recents) {
            is ExploreRecentsScreenDto.ExploreRecentsErrorScreenDto -> {
                ExploreListItem(
                    type = ExploreListItem.Type.PROGRESS_RECENTS,
                    dto = ExploreProgressScreenDto()
                )
            }

            is ExploreRecentsScreenDto.ExploreRecentsLoadingScreenDto -> {
                ExploreListItem(
                    type = ExploreListItem.Type.PROGRESS_LOADING_RECENTS,
                    dto = ExploreProgressScreenDto()
                )
            }

            is ExploreRecentsScreenDto.ExploreRecentsSucceedScreenDto -> {
                ExploreListItem(
                    type = ExploreListItem.Type.RECENTS,
                    dto = recents
                )
            }
        }
    }

    /**
     * Fills the highlight slots, which differ by layout: tablet keeps the whole list in slot 3,
     * while phone places at most two highlights in slots 3 and 6. Every write to slot 6 here sets
     * isLastItem, because that slot ends the phone list. The loading case writes only slot 3 on
     * both layouts.
     */
    fun setHighLights(highlights: ExploreHighlightsScreenDto) {
        when (highlights) {
            is ExploreHighlightsScreenDto.ExploreHighlightsErrorScreenDto -> {
                if (isTablet) {
                    exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                        ExploreListItem(
                            ExploreListItem.Type.PROGRESS_HIGHLIGHTS,
                            ExploreProgressScreenDto()
                        )
                } else {
                    // On phone, both highlight slots get the singular error type.
                    exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                        ExploreListItem(
                            ExploreListItem.Type.PROGRESS_HIGHLIGHT,
                            ExploreProgressScreenDto()
                        )

                    exploreItems[ExploreItemPosition.HIGHLIGHT_SECOND.position] =
                        ExploreListItem(
                            ExploreListItem.Type.PROGRESS_HIGHLIGHT,
                            ExploreProgressScreenDto(),
                            isLastItem = true
                        )
                }
            }

            is ExploreHighlightsScreenDto.ExploreHighlightsLoadingScreenDto -> {
                exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                    ExploreListItem(
                        type = if (isTablet) {
                            ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHTS
                        } else {
                            ExploreListItem.Type.PROGRESS_LOADING_HIGHLIGHT
                        },
                        dto = ExploreProgressScreenDto()
                    )
            }

            is ExploreHighlightsScreenDto.ExploreHighlightsSucceedScreenDto -> {
                // Tablet shows the DTO with its whole list in one row, or EMPTY when the list has
                // no items.
                if (isTablet) {
                    exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                        if (highlights.diffusions.isEmpty()) {
                            ExploreListItem(
                                type = ExploreListItem.Type.EMPTY,
                                dto = ExploreEmptyScreenDto()
                            )
                        } else {
                            ExploreListItem(
                                type = ExploreListItem.Type.HIGHLIGHTS,
                                dto = highlights
                            )
                        }
                } else {
                    // Phone picks by count. With 3 diffusions, items 0 and 1 go to slots 3 and 6
                    // and item 2 is not shown. With 1, slot 6 becomes EMPTY. With 0, both slots
                    // become EMPTY.
                    when (highlights.diffusions.size) {
                        0 -> {
                            exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.EMPTY,
                                    dto = ExploreEmptyScreenDto()
                                )
                            exploreItems[ExploreItemPosition.HIGHLIGHT_SECOND.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.EMPTY,
                                    dto = ExploreEmptyScreenDto(),
                                    isLastItem = true
                                )
                        }

                        1 -> {
                            exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.HIGHLIGHT,
                                    dto = ExploreHighlightScreenDto(highlights.diffusions[0])
                                )
                            exploreItems[ExploreItemPosition.HIGHLIGHT_SECOND.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.EMPTY,
                                    dto = ExploreEmptyScreenDto(),
                                    isLastItem = true
                                )
                        }

                        else -> {
                            // This branch covers a size of 2 or more, so index 1 is in range.
                            exploreItems[ExploreItemPosition.HIGHLIGHT_FIRST.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.HIGHLIGHT,
                                    dto = ExploreHighlightScreenDto(highlights.diffusions[0])
                                )
                            exploreItems[ExploreItemPosition.HIGHLIGHT_SECOND.position] =
                                ExploreListItem(
                                    type = ExploreListItem.Type.HIGHLIGHT,
                                    dto = ExploreHighlightScreenDto(highlights.diffusions[1]),
                                    isLastItem = true
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites slot 5: error and loading become progress rows, and success becomes a BEST_OF row
     * holding the DTO. isLastItem follows isTablet because slot 5 ends the tablet list, while on
     * phone slot 6 comes after it.
     */
    fun setBestOf(bestOf: ExploreBestOfScreenDto) {
        exploreItems[ExploreItemPosition.BEST_OF.position] =
            when (bestOf) {
                is ExploreBestOfScreenDto.ExploreBestOfErrorScreenDto -> {
                    ExploreListItem(
                        type = ExploreListItem.Type.PROGRESS_BEST_OF,
                        dto = ExploreProgressScreenDto()
                    )
                }

                is ExploreBestOfScreenDto.ExploreBestOfLoadingScreenDto -> {
                    ExploreListItem(
                        type = ExploreListItem.Type.PROGRESS_LOADING_BEST_OF,
                        dto = ExploreProgressScreenDto()
                    )
                }

                is ExploreBestOfScreenDto.ExploreBestOfSucceedScreenDto ->
                    ExploreListItem(
                        type = ExploreListItem.Type.BEST_OF,
                        dto = bestOf,
                        isLastItem = isTablet
                    )
            }
    }

    /**
     * Applies the history to every row, headers and placeholders included. Each item's copy is
     * updated and stored back at the same index, so the list keeps its size and order.
     */
    fun refreshDiffusionHistoryDto(diffusionHistoryDto: DiffusionHistoryDto) {
        exploreItems.forEachIndexed { index, item ->
            val copy = item.copy()
            copy.refreshDiffusionData(diffusionHistoryDto = diffusionHistoryDto)
            exploreItems[index] = copy
        }
    }

    /**
     * Runs the same copy-and-replace pass as refreshDiffusionHistoryDto, but passes a null
     * history. Each row then receives only the current player diffusion id, which may itself be
     * null, and the playback state.
     */
    fun refreshDiffusionPlayerState(currentPlayerDiffusionId: String?, currentPlayerPlaybackState: Int) {
        exploreItems.forEachIndexed { index, item ->
            val copy = item.copy()
            copy.refreshDiffusionData(
                diffusionHistoryDto = null,
                currentPlayerDiffusionId = currentPlayerDiffusionId,
                currentPlayerPlaybackState = currentPlayerPlaybackState
            )
            exploreItems[index] = copy
        }
    }
}
