/*
 * Base class for analytics back ends. Every method has an empty body, so a subclass overrides only
 * the calls it supports and the rest do nothing. MediaTracker fans its live and aod playback calls
 * out to a list of these trackers. The remaining methods cover screens, user actions and
 * properties, player errors, searches and settings changes.
 */
package com.talviren.echoes.core.domain.analytic.tracker;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.player.enums.AudioSessionType;
import com.talviren.player.playback.PlaybackErrorType;

@SuppressWarnings("unused")
public abstract class AnalyticTracker {

    public void sendViewScreen(@NonNull Bundle screenDetails) {
    }

    public void sendUserAction(@NonNull String action, Bundle userActionParams) {
    }

    public void sendUserProperty(@NonNull String name, String value) {
    }

    public void sendPlayerError(@NonNull PlaybackErrorType playbackErrorType) {
    }

    public void sendSearchQuery(String query, boolean displayMode, Bundle filters) {
    }

    public void sendIsRfPodcastsInstalled(boolean isInstalled) {
    }

    public void onNotificationActivationChange(boolean isEnabled) {
    }

    public void onAudioSessionTypeChange(@NonNull AudioSessionType audioSessionType) {
    }

    //region Media
    // live
    public void sendLivePlay(@NonNull RefStation refStation, Bundle filters) {
    }

    /**
     * MediaTracker sends live pause and stop only for the station it last reported as playing. It
     * also sends a stop for the previous item when a different one starts.
     */
    public void sendLivePause(@NonNull RefStation refStation, Bundle filters) {
    }

    public void sendLiveStop(@NonNull RefStation refStation, Bundle filters) {
    }

    /**
     * MediaTracker calls this buffering pair on every BUFFERING and PLAYING update, without the
     * duplicate filter that the other live calls go through.
     */
    public void sendStartLiveBuffering(@NonNull RefStation refStation, Bundle filters) {
    }

    public void sendStopLiveBuffering(@NonNull RefStation refStation, Bundle filters) {
    }

    // aod
    public void sendAodPlay(Bundle filters) {
    }

    public void sendAodPause(Bundle filters) {
    }

    public void sendAodStop(Bundle filters) {
    }
    //endregion
}
