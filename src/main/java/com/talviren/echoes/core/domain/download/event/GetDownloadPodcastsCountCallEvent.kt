/*
 * Carries only a caller uid; the trailing comma is valid Kotlin syntax.
 */
package com.talviren.echoes.core.domain.download.event

class GetDownloadPodcastsCountCallEvent(
    val callerUid: Int,
)
