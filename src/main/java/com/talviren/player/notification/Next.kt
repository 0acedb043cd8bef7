/*
 * Singleton notification action with the next icon, its label and the string "next".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Next : PlayerNotificationAction(R.drawable.pv_vd_notif_next, R.string.rfplayer_notif_label_next, "next")
