/*
 * Handles a button event by showing the fragment a duration snack message, whichever button and
 * enum value fired it.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.screen.base.model.SnackMessage
import com.talviren.radio.talviren.android.utils.TimeUtils

internal class PlayButtonDurationSnackHandler(
    private val fragment: DiffusionFragment,
    private val duration: Long?,
) : (ProgressButton<*>, Enum<*>) -> Unit {

    // Shows a snack message built from the formatted duration.
    override fun invoke(button: ProgressButton<*>, type: Enum<*>) {
        // The duration is fixed when the handler is constructed and may be null. TimeUtils decides
        // what formatDuration returns for null.
        fragment.showMessage(SnackMessage.DurationMessage(TimeUtils.formatDuration(duration)))
    }
}
