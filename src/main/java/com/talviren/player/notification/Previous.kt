/*
 * Singleton notification action with the previous icon, its label and the string "prev".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Previous : PlayerNotificationAction(R.drawable.pv_vd_notif_previous, R.string.rfplayer_notif_label_previous, "prev")
