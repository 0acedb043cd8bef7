/*
 * Flattens a page of diffusions into list rows, putting a spacer row and a date header before the
 * first diffusion of each day. NewReleaseListItem pairs a row type with an optional screen model.
 * Mapper builds the rows in input order and hands each diffusion's model to the injected diffusion
 * mapper. The lastItemDate argument lets a later page continue the previous one without repeating
 * a header for a day already shown.
 */
package com.talviren.radio.talviren.android.screen.newreleases.items.model

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseHeaderScreenDto
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseScreenDto
import com.talviren.radio.talviren.android.utils.DateUtils
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class NewReleaseListItem(
    val type: Type,
    val dto: NewReleaseScreenDto? = null
) : Parcelable {
    enum class Type { HEADER, DIFFUSION, PROGRESS, EMPTY }

    class Mapper(
        private val newReleaseDiffusionScreenDtoMapper: NewReleaseDiffusionScreenDto.Mapper,
    ) {
        /**
         * Each item is compared only with the item just before it, so the input must keep each
         * day's diffusions together, or that day gets a second header. Example: with lastItemDate
         * on day 1 and inputs on day 1, day 1 and day 2, the output is DIFFUSION, DIFFUSION,
         * EMPTY, HEADER, DIFFUSION.
         */
        fun fromDtos(diffusionDtos: List<DiffusionDto>, lastItemDate: Long?): List<NewReleaseListItem> {
            val result: MutableList<NewReleaseListItem> = ArrayList()

            diffusionDtos.forEachIndexed { index, diffusionDto ->
                val date = if (index > 0) {
                    diffusionDtos[index - 1].startTime
                } else {
                    // For the first item, the last date of the previous page stands in as the
                    // preceding date.
                    lastItemDate
                }

                // A spacer and a date header precede each new day
                if (!DateUtils.areSame(date, diffusionDto.startTime)) {
                    result.add(
                        NewReleaseListItem(
                            Type.EMPTY
                        )
                    )
                    result.add(
                        NewReleaseListItem(
                            Type.HEADER,
                            NewReleaseHeaderScreenDto(
                                FormatDateUtils.getDate(diffusionDto.startTime),
                            )
                        )
                    )
                }

                result.add(
                    NewReleaseListItem(
                        Type.DIFFUSION,
                        newReleaseDiffusionScreenDtoMapper.map(diffusionDto)
                    )
                )
            }
            return result
        }
    }
}
