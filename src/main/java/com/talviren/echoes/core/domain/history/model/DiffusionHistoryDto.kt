/*
 * A Parcelable snapshot of one diffusion's listening progress, with durations and positions in
 * milliseconds. Its nested mapper builds the snapshot by copying each field of the stored history
 * entity under the same name.
 */
package com.talviren.echoes.core.domain.history.model

import android.os.Parcelable
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiffusionHistoryDto constructor(
    val diffusionId: String,
    val durationInMillis: Long,
    val progressPositionInMillis: Long,
    val hasBeenCompleted: Boolean
) : Parcelable {
    /**
     * The mapper holds no state, so one instance can be reused for any number of entities.
     */
    class Mapper {
        fun fromEntity(entity: DiffusionHistory): DiffusionHistoryDto {
            return with(entity) {
                DiffusionHistoryDto(
                    diffusionId = diffusionId,
                    durationInMillis = durationInMillis,
                    progressPositionInMillis = progressPositionInMillis,
                    hasBeenCompleted = hasBeenCompleted
                )
            }
        }
    }
}
