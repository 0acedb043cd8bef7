package track

import com.talviren.domain.track.model.AffiliateDto

/**
 * A track played on a station, as the older track screen's recent-track list reads it
 * (RecentTrackScreenDto): its ids, times, titles, album details and streaming links.
 *
 * @property startTime start of the broadcast, in epoch seconds.
 */
data class Track(
    val id: String,
    val artId: String?,
    val startTime: Long?,
    val title: String?,
    val artist: String?,
    val album: String?,
    val label: String?,
    val trackNumber: Int?,
    val affiliates: List<AffiliateDto>,
)
