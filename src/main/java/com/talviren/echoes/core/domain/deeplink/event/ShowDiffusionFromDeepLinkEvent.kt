/*
 * Holds the diffusion id that a deep link asks to show.
 */
package com.talviren.echoes.core.domain.deeplink.event

class ShowDiffusionFromDeepLinkEvent(
    val diffusionId: String
)
