/*
 * Callers get diffusions through a suspending invoke; pageNumber and pageSize are nullable, so a
 * call can leave paging unset.
 */
package scheduleday

import diffusion.DiffusionEntity
import java.time.ZonedDateTime

/** The diffusions a station airs between two dates, as the schedule grid shows them. */
interface ScheduleDayRepository {
    suspend operator fun invoke(
        stationId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        pageNumber: Int?,
        pageSize: Int?,
    ): List<DiffusionEntity>
}
