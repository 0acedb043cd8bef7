/*
 * Predicate that is true when a screen dto's diffusionId equals the id of the event's
 * downloadPodcastDto, so a list can be searched for the item that an update event refers to.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto

internal class DownloadPodcastsPresenterOnEventClosure(
    private val event: RegisterUpdateDownloadResultEvent
) : (DownloadPodcastScreenDto) -> Boolean {
    override fun invoke(dto: DownloadPodcastScreenDto): Boolean =
        dto.diffusionId == event.downloadPodcastDto.id
}
