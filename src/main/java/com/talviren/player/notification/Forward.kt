/*
 * Singleton notification action with the forward icon, its label and the string "forward".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Forward : PlayerNotificationAction(R.drawable.pv_vd_notif_30_sec_forward, R.string.rfplayer_notif_label_forward, "forward")
