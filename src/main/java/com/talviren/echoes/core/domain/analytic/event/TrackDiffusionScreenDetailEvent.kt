/*
 * Data-free tracking event for showing the diffusion detail screen.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackDiffusionScreenDetailEvent
