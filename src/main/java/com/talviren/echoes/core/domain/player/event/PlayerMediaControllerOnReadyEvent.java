/*
 * Wraps a MediaControllerCompat in a final field so the controller can be delivered as an event;
 * null is not rejected.
 */
package com.talviren.echoes.core.domain.player.event;

import android.support.v4.media.session.MediaControllerCompat;

public class PlayerMediaControllerOnReadyEvent {
    public final MediaControllerCompat mediaController;

    public PlayerMediaControllerOnReadyEvent(MediaControllerCompat mediaController) {
        this.mediaController = mediaController;
    }
}
