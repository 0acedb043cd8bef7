/*
 * Converts listening-history update and delete items into ContentUpdate values with the shared
 * content-update builder. Updates are fully built with a position, while deletes are built
 * partially and carry only the content id and time.
 */
package app.mapper

import app.builder.ContentUpdate
import app.builder.buildContentUpdate as listening
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import zenreto.models.ListeningHistoryItemResponse as ListeningHistoryItem

object ListeningMapper {

    fun mapUpdate(update: ListeningHistoryItem.Update): ContentUpdate.ProgressUpdate {
        return buildProgressUpdate(update)
    }

    fun mapDelete(delete: ListeningHistoryItem.Delete): ContentUpdate.DeleteUpdate {
        return buildDeleteUpdate(delete)
    }

    private fun buildProgressUpdate(update: ListeningHistoryItem.Update): ContentUpdate.ProgressUpdate {
        return listening {
            setContentId(
                update.expressionUuid
            )
            // actionDate is read as epoch milliseconds, so a value of 1500 becomes one and a half
            // seconds after the epoch.
            setUpdateTime(
                Instant.fromEpochMilliseconds(update.actionDate)
            )
            // positionCurseur is read as seconds, so a value of 90 becomes a duration of 1m30s.
            setDuration(
                update.positionCurseur.toDuration(DurationUnit.SECONDS)
            )
        }.build()
    }

    private fun buildDeleteUpdate(delete: ListeningHistoryItem.Delete): ContentUpdate.DeleteUpdate {
        return listening {
            setContentId(
                delete.expressionUuid
            )
            setUpdateTime(
                Instant.fromEpochMilliseconds(delete.actionDate)
            )
        }.buildPartial()
    }


}
