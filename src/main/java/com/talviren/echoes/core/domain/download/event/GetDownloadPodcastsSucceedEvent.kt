/*
 * Bundles a list of DownloadPodcastDto objects with the caller uid field.
 */
package com.talviren.echoes.core.domain.download.event

import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto

class GetDownloadPodcastsSucceedEvent(
    val callerUid: Int,
    val downloadPodcastDtos: List<DownloadPodcastDto>
)
