/*
 * Reports a podcast count as a plain Int beside the caller uid.
 */
package com.talviren.echoes.core.domain.download.event

class GetDownloadPodcastsCountSucceedEvent(
    val callerUid: Int,
    val downloadPodcastsCount: Int
)
