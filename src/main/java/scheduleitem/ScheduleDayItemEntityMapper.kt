/*
 * Maps a station's diffusions to grid rows one for one, keeping their order. Start times are epoch
 * seconds, compared in milliseconds against the current time; the zone only shapes the displayed
 * startDate.
 */
package scheduleitem

import com.talviren.domain.station.Station
import diffusion.DiffusionEntity
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import scheduleitem.ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayLiveItemEntity

/**
 * Builds the grid rows of a station's day: one row per diffusion, the one airing at
 * [currentTimeMilli] as the live row. A diffusion without a start time starts the day
 * ([epochSecondsToday]).
 */
class ScheduleDayItemEntityMapper @Inject constructor() {
    fun map(
        diffusions: List<DiffusionEntity>,
        station: Station,
        currentTimeZoneId: ZoneId,
        currentTimeMilli: Long,
        epochSecondsToday: Long,
    ): List<ScheduleDayItemEntity> = diffusions.map { diffusion ->
        val startSeconds = diffusion.date ?: epochSecondsToday
        val startDate = Instant.ofEpochSecond(startSeconds).atZone(currentTimeZoneId)
        // Duration arrives in seconds and is stored in milliseconds on the live row; null stays
        // null.
        val durationMillis = diffusion.duration?.times(1_000L)
        // Half-open range: start 1000 s with duration 60 s is live from 1_000_000 up to but not
        // including 1_060_000 ms; a null duration is never live.
        val isLive = durationMillis != null &&
            currentTimeMilli in startSeconds * 1_000L until startSeconds * 1_000L + durationMillis
        if (isLive) {
            // The live row keeps no reference to the diffusion, and its diffusions and live keep
            // their defaults.
            ScheduleDayLiveItemEntity(
                parentStepId = diffusion.id,
                title = diffusion.showTitle ?: diffusion.title,
                showKind = diffusion.showKind,
                description = diffusion.title,
                serieTitle = diffusion.serieTitle,
                artFallbackUrl = station.brand.showFallbackUrl,
                startDate = startDate,
                diffusionId = diffusion.id,
                liveImageUri = station.squareImageUrl,
                duration = durationMillis,
            )
        } else {
            // Both kinds title the row with the show title, falling back to the diffusion title,
            // which also becomes the description.
            ScheduleDayItemWithDiffusionEntity(
                parentStepId = diffusion.id,
                title = diffusion.showTitle ?: diffusion.title,
                showKind = diffusion.showKind,
                description = diffusion.title,
                serieTitle = diffusion.serieTitle,
                artFallbackUrl = station.brand.showFallbackUrl,
                startDate = startDate,
                imageUri = station.squareImageUrl,
                diffusionWrapper = diffusion,
            )
        }
    }
}
