/*
 * Data-free tracking event for showing the diffusion preview screen.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackDiffusionScreenPreviewEvent
