/*
 * Wraps a single DownloadPodcastDto and, unlike the get events, no caller uid.
 */
package com.talviren.echoes.core.domain.download.event

import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto

class RegisterUpdateDownloadResultEvent(
    val downloadPodcastDto: DownloadPodcastDto
)
