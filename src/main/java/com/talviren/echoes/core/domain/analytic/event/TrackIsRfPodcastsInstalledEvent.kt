/*
 * Data-free tracking event; subscribers tell it apart by its class alone.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackIsRfPodcastsInstalledEvent
