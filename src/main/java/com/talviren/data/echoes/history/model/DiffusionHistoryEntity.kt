/*
 * Parcelable record of how far one diffusion has been played, with a nested mapper that turns it
 * into a DiffusionHistoryDto.
 */
package com.talviren.data.echoes.history.model

import android.os.Parcelable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiffusionHistoryEntity(
    val diffusionId: String,
    val durationInMillis: Long,
    val progressPositionInMillis: Long = 0,
    val creationTimeInMillis: Long = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).timeInMillis,
    val updateTimeInMillis: Long = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).timeInMillis,
    val hasBeenCompleted: Boolean = false,
    val removedFromStartedScreen: Boolean = false
) : Parcelable {

    object EntityMapper {
        /**
         * Creation time is dropped; the row counts as started once some progress is stored.
         */
        fun toDto(entity: DiffusionHistoryEntity): DiffusionHistoryDto = with(entity) {
            // A progress of 0 maps to isStarted false, while any positive position, even 1 ms,
            // maps to true; the completion and removal flags copy across unchanged.
            DiffusionHistoryDto(
                diffusionId,
                durationInMillis,
                progressPositionInMillis,
                updateTimeInMillis,
                isStarted = progressPositionInMillis > 0,
                isFinished = hasBeenCompleted,
                isRemovedFromStartedScreen = removedFromStartedScreen,
            )
        }
    }
}
