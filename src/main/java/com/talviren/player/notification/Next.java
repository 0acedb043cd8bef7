package com.talviren.player.notification;

import com.talviren.player.R;

/**
 * Singleton notification action keyed "next"; the private constructor prevents further instances.
 */
public final class Next extends PlayerNotificationAction {

    public static final Next INSTANCE = new Next();

    private Next() {
        super(
                R.drawable.pv_vd_notif_next,
                R.string.rfplayer_notif_label_next,
                "next", null);
    }
}
