/*
 * Turns a domain recent-search entry into a parcelable screen item for the search results list.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import com.talviren.echoes.core.domain.search.model.RecentSearchResultDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResultRecentScreenDto(
    val title: String,
    val isLastItem: Boolean
) : SearchResultScreenDto {

    class Mapper() {
        /**
         * Copies title and isLastItem unchanged; nothing else from the entity is kept.
         */
        fun fromDto(entity: RecentSearchResultDto) =
            SearchResultRecentScreenDto(entity.title, entity.isLastItem)
    }
}
