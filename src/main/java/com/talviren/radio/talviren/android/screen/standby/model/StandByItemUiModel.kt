/*
 * Models the standby list rows as a sealed hierarchy: each row carries a Type tag, and action rows
 * also carry a string resource label, with timer rows taking theirs from a fixed Duration.
 */
package com.talviren.radio.talviren.android.screen.standby.model

import androidx.annotation.StringRes
import com.talviren.domain.utils.extension.empty
import com.talviren.radio.talviren.android.R

sealed class StandByItemUiModel(open val type: Type) {

    enum class Type {
        HEADER,
        FOOTER,
        SEPARATOR,
        ACTION,
    }

    data class Header(val countDown: String? = String.empty()) : StandByItemUiModel(Type.HEADER)

    object SeparatorItem : StandByItemUiModel(Type.SEPARATOR)

    /**
     * Although the group is named for actions, type is passed in, so CloseFooter reports FOOTER
     * while Timer, AodCompletion and StopTimer report ACTION.
     */
    sealed class ActionItem(
        override val type: Type,
        @StringRes val labelRes: Int,
    ) : StandByItemUiModel(type) {
        data class Timer(val duration: Duration) : ActionItem(
            Type.ACTION,
            duration.labelRes,
        )

        data class AodCompletion(val diffusionId: String) : ActionItem(
            Type.ACTION,
            R.string.stand_by_timer_aod_completion_label,
        )

        object StopTimer : ActionItem(Type.ACTION, R.string.stand_by_timer_stop_label)

        object CloseFooter : ActionItem(Type.FOOTER, R.string.actions_sheet_close_label)
    }

    /**
     * Each duration pairs its label with a length in whole minutes, from 5 up to 60, and a Timer
     * item reuses that label as its own.
     */
    enum class Duration(@StringRes val labelRes: Int, val minutes: Int) {

        DURATION_5_MIN(R.string.stand_by_timer_5_min_label, 5),
        DURATION_10_MIN(R.string.stand_by_timer_10_min_label, 10),
        DURATION_15_MIN(R.string.stand_by_timer_15_min_label, 15),
        DURATION_30_MIN(R.string.stand_by_timer_30_min_label, 30),
        DURATION_45_MIN(R.string.stand_by_timer_45_min_label, 45),
        DURATION_1_HOUR(R.string.stand_by_timer_1_hour_label, 60)
    }
}
