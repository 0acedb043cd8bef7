package com.talviren.player.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Helper which allow to detect the TV UI Mode.
 */
object TvHelper {

    /**
     * Gets true if UI Mode is for TV, else false.
     */
    fun isTvUiMode(context: Context): Boolean {
        // Only the mode type is compared, so the other uiMode flags such as night mode do not
        // affect the result.
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
