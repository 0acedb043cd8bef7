/*
 * Tracking event for playing a search result, with its station and diffusion title.
 */
package com.talviren.echoes.core.domain.analytic.event

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

class TrackSearchDiffusionPlayClickEvent(
    val refStation: RefStation,
    val diffusionTitle: String
)
