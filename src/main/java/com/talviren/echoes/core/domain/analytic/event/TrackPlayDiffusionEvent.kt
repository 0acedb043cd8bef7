/*
 * Tracking event for a diffusion play: its id, the list source, and an optional category id.
 */
package com.talviren.echoes.core.domain.analytic.event

import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser

class TrackPlayDiffusionEvent(
    val diffusionId: String,
    val publisherAdvertiser: PublisherAdvertiser,
    val categoryId: Int?
)
