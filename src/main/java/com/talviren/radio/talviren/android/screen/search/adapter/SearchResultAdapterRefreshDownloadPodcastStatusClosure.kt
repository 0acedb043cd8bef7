/*
 * Picks out search list rows tied to a downloaded podcast. The predicate returns true only for a
 * diffusion item whose screen DTO has the same diffusionId as the given download DTO.
 */
package com.talviren.radio.talviren.android.screen.search.adapter

import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem

internal class SearchResultAdapterRefreshDownloadPodcastStatusClosure(private val downloadPodcastScreenDto: DownloadPodcastScreenDto) :
    (SearchListItem) -> Boolean {

    override fun invoke(it: SearchListItem): Boolean {
        if (it.type == SearchListItem.Type.DIFFUSION) {
            // The as? cast gives null for a dto of another class, so the comparison then matches
            // only if the download's diffusionId is null too.
            val podcastDto = it.dto as? SearchResultDiffusionScreenDto
            return podcastDto?.diffusionId == downloadPodcastScreenDto.diffusionId
        }
        return false
    }
}
