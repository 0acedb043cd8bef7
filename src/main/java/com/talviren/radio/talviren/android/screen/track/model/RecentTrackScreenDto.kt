/*
 * Turns a list of Track objects into the rows of a recent-tracks screen: every track that is not
 * the header becomes a Main row, and a track whose id equals the selected id can be followed by a
 * Detail row. Mapper.map drives the flow. It asks DetailFactory for a Detail only for the selected
 * track, then passes whether one was built to MainFactory. As a result, the highlighted background
 * appears only when a Detail row follows. The type value lets callers tell the two row kinds apart
 * without type checks.
 */
package com.talviren.radio.talviren.android.screen.track.model

import com.talviren.domain.track.model.AffiliateDto
import com.talviren.domain.utils.extension.formatAlbum
import com.talviren.domain.utils.extension.isMissing
import com.talviren.radio.talviren.android.R
import track.Track
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

sealed class RecentTrackScreenDto(val type: Type) {

    enum class Type {
        MAIN, DETAIL
    }

    data class Main(
        override val id: String,
        val artId: String?,
        val startTime: String?,
        val title: String?,
        val artist: String?,
        val backgroundColor: Int
    ) : RecentTrackScreenDto(Type.MAIN) {

        object MainFactory {
            /**
             * Gives hour and minute around a literal h, e.g. 14:05 becomes "14h05".
             */
            private val timeFormatter = DateTimeFormatter.ofPattern("HH'h'mm")

            /**
             * startTime is read as epoch seconds, so it must be numeric text or toLong throws. For
             * example, "0" is 1970-01-01T00:00Z, which is 01:00 in Paris, giving "01h00". A
             * selected track that has no Detail keeps the ordinary grey_50 background.
             */
            fun create(
                trackDto: Track,
                currentlySelectedRecentTrackId: String?,
                hasDetails: Boolean
            ): Main =
                Main(
                    id = trackDto.id,
                    artId = trackDto.artId,
                    startTime = trackDto.startTime
                        ?.let { Instant.ofEpochSecond(it.toLong()) }
                        ?.atZone(ZoneId.of("Europe/Paris"))
                        ?.toLocalTime()
                        ?.format(timeFormatter),
                    title = trackDto.title,
                    artist = trackDto.artist,
                    backgroundColor =
                        if (trackDto.id == currentlySelectedRecentTrackId && hasDetails) R.color.background_grey_100
                        else R.color.background_grey_50
                )
        }
    }

    data class Detail(
        override val id: String,
        val album: String?,
        val label: String?,
        val appleMusicAffiliateDto: AffiliateDto?,
        val spotifyAffiliateDto: AffiliateDto?,
        val deezerAffiliateDto: AffiliateDto?,
        val youtubeAffiliateDto: AffiliateDto?,
        val isAffiliatesGroupVisible: Boolean
    ) : RecentTrackScreenDto(Type.DETAIL) {

        object DetailFactory {
            /**
             * Returns null when album and label are null or blank, the track number is null and
             * all four affiliates are missing, so that no empty detail row is shown.
             */
            fun create(trackDto: Track): Detail? {
                // find keeps only the first affiliate whose type label matches; later duplicates
                // are ignored.
                val appleMusicAffiliateDto =
                    trackDto.affiliates.find { it.type.label == "itunes" }
                val spotifyAffiliateDto =
                    trackDto.affiliates.find { it.type.label == "spotify" }
                val deezerAffiliateDto =
                    trackDto.affiliates.find { it.type.label == "deezer" }
                val youtubeAffiliateDto =
                    trackDto.affiliates.find { it.type.label == "youtube" }
                val noDetailsToDisplay =
                    trackDto.album.isNullOrBlank()
                            && trackDto.label.isNullOrBlank()
                            && trackDto.trackNumber == null
                            && appleMusicAffiliateDto.isMissing()
                            && spotifyAffiliateDto.isMissing()
                            && deezerAffiliateDto.isMissing()
                            && youtubeAffiliateDto.isMissing()

                return if (noDetailsToDisplay) {
                    null
                } else {
                    // With album "Blue" and track 3 this gives "Blue (3)". With a blank album it
                    // gives "3", or null if there is also no track number.
                    val albumLabel = when {
                        trackDto.album.isNullOrBlank() -> trackDto.trackNumber?.toString()
                        trackDto.trackNumber == null -> trackDto.album.formatAlbum()
                        else -> "${trackDto.album} (${trackDto.trackNumber})"
                    }
                    Detail(
                        id = trackDto.id,
                        album = albumLabel,
                        label = trackDto.label,
                        appleMusicAffiliateDto = appleMusicAffiliateDto,
                        spotifyAffiliateDto = spotifyAffiliateDto,
                        deezerAffiliateDto = deezerAffiliateDto,
                        youtubeAffiliateDto = youtubeAffiliateDto,
                        isAffiliatesGroupVisible =
                            !appleMusicAffiliateDto.isMissing()
                                    || !spotifyAffiliateDto.isMissing()
                                    || !deezerAffiliateDto.isMissing()
                                    || !youtubeAffiliateDto.isMissing()
                    )
                }
            }
        }
    }

    /**
     * A Detail carries the same id as the Main row built from the same track.
     */
    abstract val id: String

    object Mapper {

        /**
         * Capacity is one row per track plus one Detail row; the list grows past that if several
         * tracks share the selected id.
         */
        fun map(
            trackDtos: List<Track>,
            currentlySelectedRecentTrackId: String?,
            headerTrackId: String?,
        ): List<RecentTrackScreenDto> =
            buildList(trackDtos.size + 1) {
                // A null headerTrackId removes nothing, since track ids are non-null here.
                trackDtos
                    .filterNot { it.id == headerTrackId }
                    .forEach { trackDto ->
                        val detailDto: Detail? =
                            if (currentlySelectedRecentTrackId == trackDto.id) {
                                Detail.DetailFactory.create(
                                    trackDto
                                )
                            } else null
                        // Main is added before its Detail so the detail row sits directly under
                        // the track it belongs to.
                        add(
                            Main.MainFactory.create(
                                trackDto = trackDto,
                                currentlySelectedRecentTrackId = currentlySelectedRecentTrackId,
                                hasDetails = detailDto != null
                            )
                        )
                        if (detailDto != null) {
                            add(detailDto)
                        }
                    }
            }
    }
}
