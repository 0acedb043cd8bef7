package com.talviren.player.notification;

import com.talviren.player.R;

/**
 * Singleton notification action whose key is the short "prev", not "previous".
 */
public final class Previous extends PlayerNotificationAction {

    public static final Previous INSTANCE = new Previous();

    private Previous() {
        super(
                R.drawable.pv_vd_notif_previous,
                R.string.rfplayer_notif_label_previous,
                "prev", null);
    }
}
