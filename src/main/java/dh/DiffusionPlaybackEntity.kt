package dh

import com.talviren.data.echoes.history.model.DiffusionHistoryDto
import javax.inject.Inject

/**
 * How far a diffusion has been listened to, as the diffusion_history table keeps it. Times are in
 * milliseconds; lastUpdated is when the entry last changed.
 */
data class DiffusionPlaybackEntity(
    val id: String,
    val duration: Long,
    val playPosition: Long,
    val lastUpdated: Long,
    val isStarted: Boolean,
    val isFinished: Boolean,
) {
    class Mapper @Inject constructor() {
        fun map(row: DiffusionHistoryDto) = DiffusionPlaybackEntity(
            id = row.diffusionId,
            duration = row.durationMs,
            playPosition = row.progressPositionMs,
            lastUpdated = row.updatedTimeMs,
            isStarted = row.isStarted,
            isFinished = row.isFinished,
        )
    }
}
