/*
 * Has no fields, so the type itself is the whole message.
 */
package com.talviren.echoes.core.domain.download.event

class DeleteReadDownloadPodcastsCallEvent
