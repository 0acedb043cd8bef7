/*
 * Carries a diffusion through the domain layer, with nullable cruiser fields and defaulted state
 * fields that are filled in later. sizeOf turns a duration of 125 into 2 min 5 s. The nested
 * Mapper is the entry point from a cruiser Diffusion: it requires a station, then copies ids,
 * titles, show and serie data, and the streamable manifestation's duration.
 */
package diffusion

import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.utils.DiffusionUtils
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.exception.DomainException
import com.talviren.domain.station.Station
import dh.DiffusionPlaybackEntity
import javax.inject.Inject
import kotlin.time.Duration
import player.PlayerStateEntity
import kotlin.time.Duration.Companion.seconds

/**
 * The older app's diffusion (an episode on a station) as the domain use cases read it. The cruiser
 * diffusion fills the first fields; file, isPlaying, isFavorite, downloadState, progress and
 * playback are set by the consolidation and update use cases, and start empty (as playerState).
 */
data class DiffusionEntity(
    val id: String,
    val title: String,
    val showId: String?,
    val showTitle: String?,
    val showKind: String?,
    val serieTitle: String?,
    val station: Station,
    /** Start time, as the cruiser gives it. */
    val date: Long?,
    /** Seconds, of the streamable manifestation. */
    val duration: Int?,
    val file: String? = null,
    val isPlaying: Boolean = false,
    val isFavorite: Boolean = false,
    val downloadState: ExpressionEntity.DownloadStatus? = null,
    val progress: ExpressionEntity.Progress? = null,
    val playback: DiffusionPlaybackEntity? = null,
    /** The player's state while this diffusion is the one loaded in the player, else null. */
    val playerState: PlayerStateEntity? = null,
) {
    /** The diffusion's listening history entry, which [playback] holds. */
    val history: DiffusionPlaybackEntity? get() = playback

    /** The start time; zero when the cruiser gave none. */
    val startTimeMillis: Long get() = date ?: 0L

    /** The length of the diffusion; zero when the duration is unknown. */
    fun sizeOf(): Duration = (duration ?: 0).seconds

    class Mapper @Inject constructor() {
        /** A diffusion whose station could not be built cannot be mapped. */
        @Throws(DomainException::class)
        fun map(diffusion: Diffusion, station: Station?): DiffusionEntity {
            // Throwing instead of returning null makes a missing station fail the caller's mapping
            // step, and the message carries the diffusion id.
            if (station == null) throw DomainException("No station for diffusion ${diffusion.id}")
            // A missing title becomes an empty string, while show and serie fields stay null when
            // absent. Duration is null when no manifestation is streamable.
            return DiffusionEntity(
                id = diffusion.id,
                title = diffusion.title.orEmpty(),
                showId = diffusion.show?.id,
                showTitle = diffusion.show?.title,
                showKind = diffusion.show?.kind,
                serieTitle = diffusion.serie?.title,
                station = station,
                date = diffusion.startTime,
                duration = DiffusionUtils.getStreamableManifestation(diffusion.manifestations)?.duration,
            )
        }
    }
}
