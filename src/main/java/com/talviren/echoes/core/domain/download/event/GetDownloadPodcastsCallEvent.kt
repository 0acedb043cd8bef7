/*
 * Carries only a caller uid; no id or filter narrows the request.
 */
package com.talviren.echoes.core.domain.download.event

class GetDownloadPodcastsCallEvent(
    val callerUid: Int
)
