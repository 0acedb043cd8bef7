/*
 * Holds the ids reported as deleted, exposed through Kotlin's read-only List interface.
 */
package com.talviren.echoes.core.domain.download.event

class DeleteDownloadPodcastsSucceedEvent(
    val deletedDownloadPodcastIds: List<String>
)
