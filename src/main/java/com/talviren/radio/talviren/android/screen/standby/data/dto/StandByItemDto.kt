/*
 * Models list rows as a sealed hierarchy in which every row carries a Type and Action rows also
 * carry a title string resource. Timer rows take their title from their Duration's label, so a
 * timer's text and its minutes always come from the same enum entry.
 */
package com.talviren.radio.talviren.android.screen.standby.data.dto

import androidx.annotation.StringRes
import com.talviren.domain.utils.extension.empty
import com.talviren.radio.talviren.android.R

sealed class StandByItemDto(
    open val type: Type,
) {
    enum class Type {
        HEADER,
        FOOTER,
        SEPARATOR,
        ACTION,
    }

    /**
     * Each entry pairs a label resource with a length in minutes, so DURATION_1_HOUR stores 60,
     * not 1.
     */
    @Suppress("MagicNumber")
    enum class Duration(
        @StringRes val label: Int,
        val minutes: Int,
    ) {
        DURATION_5_MIN(R.string.stand_by_timer_5_min_label, 5),
        DURATION_10_MIN(R.string.stand_by_timer_10_min_label, 10),
        DURATION_15_MIN(R.string.stand_by_timer_15_min_label, 15),
        DURATION_30_MIN(R.string.stand_by_timer_30_min_label, 30),
        DURATION_45_MIN(R.string.stand_by_timer_45_min_label, 45),
        DURATION_1_HOUR(R.string.stand_by_timer_1_hour_label, 60),
    }

    /**
     * countDown defaults to an empty string, but its type still allows null to be passed.
     */
    data class Header(
        val countDown: String? = String.empty(),
    ) : StandByItemDto(type = Type.HEADER)

    object Separator : StandByItemDto(type = Type.SEPARATOR)

    sealed class Action(
        override val type: Type,
        @StringRes open val title: Int,
    ) : StandByItemDto(type) {
        data class Timer(
            val duration: Duration,
        ) : Action(type = Type.ACTION, title = duration.label)

        object Stop : Action(type = Type.ACTION, title = R.string.stand_by_timer_stop_label)

        data class AodCompletion(
            val diffusionId: String,
        ) : Action(type = Type.ACTION, title = R.string.stand_by_timer_aod_completion_label)

        /**
         * Close is an Action but reports FOOTER rather than ACTION, so code that switches on type
         * treats it apart from the other actions.
         */
        object Close : Action(type = Type.FOOTER, title = R.string.actions_sheet_close_label)
    }
}
