/*
 * Singleton notification action with the stop icon, its label and the string "stop".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Stop : PlayerNotificationAction(R.drawable.pv_vd_notif_stop, R.string.rfplayer_notif_label_stop, "stop")
