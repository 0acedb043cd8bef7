/*
 * Bundles one DownloadPodcastDto with a callerUid field of the same kind the request event
 * carries.
 */
package com.talviren.echoes.core.domain.download.event

import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto

class GetDownloadPodcastSucceedEvent(
    val callerUid: Int,
    val downloadPodcastDto: DownloadPodcastDto
)
