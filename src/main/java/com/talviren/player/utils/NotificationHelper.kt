package com.talviren.player.utils

import android.os.Bundle

/**
 * Helpers to add features on notification.
 */
object NotificationHelper {

    /**
     * Show or hide the custom action on a standard notification.
     */
    fun setShowCustomActionOnStandardNotification(customActionExtras: Bundle, visible: Boolean) {
        // Hiding removes the key instead of storing false, so an absent key means hidden.
        if (visible) {
            customActionExtras.putBoolean("com.talviren.player.extra.notification.cutom.action.visible", true)
        } else {
            customActionExtras.remove("com.talviren.player.extra.notification.cutom.action.visible")
        }
    }

}
