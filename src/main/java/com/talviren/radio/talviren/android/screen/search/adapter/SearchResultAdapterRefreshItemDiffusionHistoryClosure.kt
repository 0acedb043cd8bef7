/*
 * Picks out search list rows tied to a history entry. It matches a diffusion item whose screen DTO
 * has the same diffusionId as the given history DTO.
 */
package com.talviren.radio.talviren.android.screen.search.adapter

import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem

internal class SearchResultAdapterRefreshItemDiffusionHistoryClosure(private val diffusionHistoryDto: DiffusionHistoryDto) :
    (SearchListItem) -> Boolean {

    override fun invoke(it: SearchListItem): Boolean {
        if (it.type == SearchListItem.Type.DIFFUSION) {
            val podcastDto = it.dto as? SearchResultDiffusionScreenDto
            return podcastDto?.diffusionId == diffusionHistoryDto.diffusionId
        }
        // Items of any other type, such as shows, never match, whatever their dto holds.
        return false
    }
}
