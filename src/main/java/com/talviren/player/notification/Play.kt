/*
 * Singleton notification action with the play icon, its label and the string "play".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Play : PlayerNotificationAction(R.drawable.pv_vd_notif_play, R.string.rfplayer_notif_label_play, "play")
