/*
 * Turns stored recent search keys, in their given order, into display items. Each key becomes the
 * title, and only the final entry is flagged as the last item.
 */
package com.talviren.echoes.core.domain.search.model

/**
 * Dto for recent search result item to be displayed
 */
data class RecentSearchResultDto(
    val title: String,
    val isLastItem: Boolean,
) {

    class Mapper {

        fun fromEntities(recentSearchKeys: List<String>): List<RecentSearchResultDto> {
            // For a single key, index 0 gives 1 >= 1, so it is marked last. An empty list yields
            // an empty result.
            return recentSearchKeys.mapIndexed { index, recentSearchKey ->
                val isLastItem = index + 1 >= recentSearchKeys.size
                fromEntity(
                    recentSearchKey = recentSearchKey,
                    isLastItem = isLastItem,
                )
            }
        }

        fun fromEntity(
            recentSearchKey: String,
            isLastItem: Boolean,
        ): RecentSearchResultDto {
            return RecentSearchResultDto(
                title = recentSearchKey,
                isLastItem = isLastItem,
            )
        }
    }
}
