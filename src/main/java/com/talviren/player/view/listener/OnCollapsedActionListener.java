/*
 * Callbacks for a collapsed player: playback and custom-action clicks carry a Bundle, while the
 * plain click and the swipe start, cancel and dismiss events carry nothing.
 */
package com.talviren.player.view.listener;

import android.os.Bundle;

public interface OnCollapsedActionListener {
    void onClick();

    void onCustomActionClick(String action, Bundle bundle);

    void onPauseClick(Bundle bundle);

    void onPlayClick(Bundle bundle);

    void onStopClick(Bundle bundle);

    void onSwipeCancelled();

    void onSwipeDismiss();

    void onSwipeStarted();
}
