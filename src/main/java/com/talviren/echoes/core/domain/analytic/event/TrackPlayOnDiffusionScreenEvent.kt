package com.talviren.echoes.core.domain.analytic.event

/**
 * Data-free tracking event for a play started on the diffusion screen.
 */
class TrackPlayOnDiffusionScreenEvent
