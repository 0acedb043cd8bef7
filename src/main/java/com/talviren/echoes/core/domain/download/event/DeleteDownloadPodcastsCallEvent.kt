/*
 * Holds the list of download podcast ids to act on in one request.
 */
package com.talviren.echoes.core.domain.download.event

class DeleteDownloadPodcastsCallEvent(
    val downloadPodcastIds: List<String>
)
