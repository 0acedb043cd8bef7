package com.talviren.echoes.core.domain.download.event

/**
 * Pairs an Int caller uid with one download id string.
 */
class GetDownloadPodcastCallEvent(
    val callerUid: Int,
    val downloadId: String
)
