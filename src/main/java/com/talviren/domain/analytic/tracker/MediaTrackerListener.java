/*
 * Implementers write all nine callbacks, since none has a default body. Only live play, live pause
 * and on-demand play pass a Station; the rest pass only the extras.
 */
package com.talviren.domain.analytic.tracker;

import android.os.Bundle;

import com.talviren.domain.station.Station;

/**
 * Receives MediaTracker's media state changes: one callback per change of live, on-demand or
 * preroll playback.
 */
public interface MediaTrackerListener {

    void onLivePlaying(Station station, Bundle extras);

    void onLivePaused(Station station, Bundle extras);

    void onLiveStopped(Bundle extras);

    void onAodPlaying(Station station, Bundle extras);

    void onAodPaused(Bundle extras);

    void onAodStopped(Bundle extras);

    void onPrerollPlaying(Bundle extras);

    void onPrerollPaused(Bundle extras);

    void onPrerollStopped(Bundle extras);
}
