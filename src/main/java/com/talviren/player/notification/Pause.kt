/*
 * Singleton notification action with the pause icon, its label and the string "pause".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Pause : PlayerNotificationAction(R.drawable.pv_vd_notif_pause, R.string.rfplayer_notif_label_pause, "pause")
