/*
 * Picks out search list rows for one show, so its favourite state can be updated. It matches show
 * items whose DTO id equals showId.
 */
package com.talviren.radio.talviren.android.screen.search.adapter

import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultShowScreenDto
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem

internal class SearchResultAdapterUpdateFavouriteShowStateClosure(private val showId: String) : (SearchListItem) -> Boolean {

    override fun invoke(it: SearchListItem): Boolean {
        if (it.type == SearchListItem.Type.SHOW) {
            val showDto = it.dto as? SearchResultShowScreenDto
            // A show item whose dto is not a SearchResultShowScreenDto yields null here, so it
            // never matches.
            return showDto?.id == showId
        }
        return false
    }
}
