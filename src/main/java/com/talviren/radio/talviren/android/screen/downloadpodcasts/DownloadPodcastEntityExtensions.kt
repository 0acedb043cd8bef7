package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.station.Station

/** The downloaded podcast's id, as the screen names it. */
val DownloadPodcastEntity.podcastId: String get() = id

/** The station's id, as the screen names it. */
val Station.stationId: String get() = id
