/*
 * Notification action that stops casting, with its icon, label and action key.
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object StopCast : PlayerNotificationAction(
    R.drawable.ic_rfplayer_notif_cast_close,
    R.string.rfplayer_notif_label_cast_stop,
    "stop_cast",
)
