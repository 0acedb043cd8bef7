/*
 * A sealed row type whose two data subclasses share eight abstract fields, so the grid can read
 * titles and start dates without knowing the kind. The live row adds its own timing, image and
 * player state; the other row keeps the diffusion it was built from.
 */
package scheduleitem

import diffusion.DiffusionEntity
import java.time.ZonedDateTime
import player.PlayerStateEntity

/**
 * One row of a station's schedule grid: the program on air now, or a program with its diffusion.
 * [diffusions] are the diffusions aired inside the row's slot (its chronicles).
 */
sealed class ScheduleDayItemEntity {
    abstract val parentStepId: String
    abstract val title: String
    abstract val showKind: String?
    abstract val description: String?
    abstract val serieTitle: String?
    abstract val artFallbackUrl: String?
    abstract val startDate: ZonedDateTime
    /**
     * Defaults to empty in both subclasses; children are always diffusion rows, never live ones.
     */
    abstract val diffusions: List<ScheduleDayItemWithDiffusionEntity>

    /**
     * Holds the diffusion's id and duration but not the diffusion itself; live stays null until a
     * copy sets it.
     */
    data class ScheduleDayLiveItemEntity(
        override val parentStepId: String,
        override val title: String,
        override val showKind: String?,
        override val description: String?,
        override val serieTitle: String?,
        override val artFallbackUrl: String?,
        override val startDate: ZonedDateTime,
        override val diffusions: List<ScheduleDayItemWithDiffusionEntity> = emptyList(),
        val diffusionId: String?,
        val liveImageUri: String?,
        /** Milliseconds. */
        val duration: Long?,
        /** The player's state while it plays this station's live, else null. */
        val live: PlayerStateEntity? = null,
    ) : ScheduleDayItemEntity()

    /**
     * As data classes, rows compare by every field, the nested diffusions and the wrapped
     * DiffusionEntity included.
     */
    data class ScheduleDayItemWithDiffusionEntity(
        override val parentStepId: String,
        override val title: String,
        override val showKind: String?,
        override val description: String?,
        override val serieTitle: String?,
        override val artFallbackUrl: String?,
        override val startDate: ZonedDateTime,
        override val diffusions: List<ScheduleDayItemWithDiffusionEntity> = emptyList(),
        val imageUri: String?,
        val diffusionWrapper: DiffusionEntity?,
    ) : ScheduleDayItemEntity() {
        // Returns diffusionWrapper itself, so both names always read the same value.
        val diffusion: DiffusionEntity? get() = diffusionWrapper
    }
}
