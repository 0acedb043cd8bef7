/*
 * A single module-internal notification action, built from an icon, a label and the name
 * "backward".
 */
package com.talviren.player.notification

import com.talviren.player.R

internal object Backward : PlayerNotificationAction(R.drawable.pv_vd_notif_15_sec_backward, R.string.rfplayer_notif_label_backward, "backward")
