/*
 * Injectable wrapper over FormatDurationUtils, so duration formatting can be supplied through a
 * constructor.
 */
package uimapper

import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import javax.inject.Inject

/** Formats a length in seconds as the rows show it ("12 min 05 s"). */
class DurationUiMapper @Inject constructor() {

    fun formatDuration(durationSeconds: Long): String = FormatDurationUtils.getDurationText(durationSeconds)
}
