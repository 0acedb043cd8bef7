/*
 * Turns player state updates for live stations and aod items into calls on every AnalyticTracker
 * in the list, and remembers the last state and item so that repeats are dropped. Both public
 * methods are synchronized and share one lastTrackedState and one lastTrackedMediaInfo, so live
 * and aod items compete for the same slot. Starting any other item first reports a stop for the
 * previous one. The private helpers read and write this shared state and are called only from
 * inside the locked public methods.
 */
package com.talviren.echoes.core.domain.analytic.tracker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MediaTracker {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "MediaTracker";

    public enum MediaTrackerState {
        NONE, BUFFERING, PLAYING, PAUSED, STOPPED, ERROR
    }

    @NonNull
    private final List<AnalyticTracker> trackers;

    /**
     * Besides the initial NONE, only PLAYING, PAUSED and STOPPED are ever stored here. BUFFERING
     * and ERROR are never saved.
     */
    @NonNull
    private MediaTrackerState lastTrackedState = MediaTrackerState.NONE;

    /* nullable */
    private MediaInfo lastTrackedMediaInfo = null;

    public MediaTracker(@NonNull List<AnalyticTracker> trackers) {
        this.trackers = trackers;
    }

    public synchronized void trackLive(@Nullable RefStation refStation, @Nullable MediaTrackerState mediaTrackerState,
                                       @Nullable Bundle filters) {
        if (refStation == null || mediaTrackerState == null) {
            return;
        }
        // Buffering start and end are sent before the duplicate check, so they go out on every
        // BUFFERING or PLAYING update, including repeated ones.
        if (mediaTrackerState == MediaTrackerState.BUFFERING) {
            for (AnalyticTracker analyticTracker : trackers) {
                analyticTracker.sendStartLiveBuffering(refStation, filters);
            }
        } else if (mediaTrackerState == MediaTrackerState.PLAYING) {
            for (AnalyticTracker analyticTracker : trackers) {
                analyticTracker.sendStopLiveBuffering(refStation, filters);
            }
        }
        // Drops an update that repeats the stored state for the same station. A BUFFERING update
        // never matches here, because that state is never stored.
        if (lastTrackedState == mediaTrackerState
                && lastTrackedMediaInfo != null
                && refStation.name().equals(lastTrackedMediaInfo.name)) {
            return;
        }
        // Example: with station A stored as PLAYING, a PLAYING update for B reports a live stop
        // for A and stores A as STOPPED. It then reports play for B and stores B as PLAYING.
        stopCurrentMediaIfNeeded(refStation.name());
        // NONE, BUFFERING and ERROR have no case here, so besides stopping the previous item they
        // change nothing.
        switch (mediaTrackerState) {
            case PLAYING:
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendLivePlay(refStation, filters);
                }
                saveLastTrackedContext(MediaInfo.Type.LIVE, refStation.name(), MediaTrackerState.PLAYING, filters);
                break;
            case PAUSED:
                // If the step above just stopped a different item, the stored name no longer
                // matches, so a pause for the new item is dropped.
                if (!isAvailableToTrackPauseOrStop(refStation.name())) {
                    return;
                }
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendLivePause(refStation, filters);
                }
                saveLastTrackedContext(MediaInfo.Type.LIVE, refStation.name(), MediaTrackerState.PAUSED, filters);
                break;
            case STOPPED:
                if (!isAvailableToTrackPauseOrStop(refStation.name())) {
                    return;
                }
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendLiveStop(refStation, filters);
                }
                saveLastTrackedContext(MediaInfo.Type.LIVE, refStation.name(), MediaTrackerState.STOPPED, filters);
                break;
        }
    }

    public synchronized void trackAod(@Nullable String aodUuid, @Nullable MediaTrackerState mediaTrackerState,
                                      @Nullable Bundle filters) {
        if (aodUuid == null || mediaTrackerState == null) {
            return;
        }
        // There are no buffering calls here. Otherwise this is the same duplicate check as in
        // trackLive, with the aod uuid in place of the station name.
        if (lastTrackedState == mediaTrackerState
                && lastTrackedMediaInfo != null
                && aodUuid.equals(lastTrackedMediaInfo.name)) {
            return;
        }
        stopCurrentMediaIfNeeded(aodUuid);
        switch (mediaTrackerState) {
            case PLAYING:
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendAodPlay(filters);
                }
                saveLastTrackedContext(MediaInfo.Type.AOD, aodUuid, MediaTrackerState.PLAYING, filters);
                break;
            case PAUSED:
                if (!isAvailableToTrackPauseOrStop(aodUuid)) {
                    return;
                }
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendAodPause(filters);
                }
                saveLastTrackedContext(MediaInfo.Type.AOD, aodUuid, MediaTrackerState.PAUSED, filters);
                break;
            case STOPPED:
                if (!isAvailableToTrackPauseOrStop(aodUuid)) {
                    return;
                }
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendAodStop(filters);
                }
                saveLastTrackedContext(MediaInfo.Type.AOD, aodUuid, MediaTrackerState.STOPPED, filters);
                break;
        }
    }

    /**
     * Reports a stop for the stored item when a different name arrives, unless nothing is stored
     * yet or the item is already stopped. The stored entry then becomes that same item with state
     * STOPPED, keeping its bundle.
     */
    private void stopCurrentMediaIfNeeded(@NonNull String mediaName) {
        if (lastTrackedMediaInfo == null) {
            return;
        }
        if (lastTrackedState == MediaTrackerState.STOPPED) {
            return;
        }
        if (mediaName.equals(lastTrackedMediaInfo.name)) {
            return;
        }
        switch (lastTrackedMediaInfo.type) {
            case LIVE:
                for (AnalyticTracker trackerComponent : trackers) {
                    // valueOf rebuilds the RefStation from the name that trackLive saved via
                    // name(). trackLive is the only place that stores LIVE entries.
                    trackerComponent.sendLiveStop(RefStation.valueOf(lastTrackedMediaInfo.name), lastTrackedMediaInfo.bundle);
                }
                saveLastTrackedContext(lastTrackedMediaInfo.type, lastTrackedMediaInfo.name, MediaTrackerState.STOPPED, lastTrackedMediaInfo.bundle);
                break;
            case AOD:
                for (AnalyticTracker trackerComponent : trackers) {
                    trackerComponent.sendAodStop(lastTrackedMediaInfo.bundle);
                }
                saveLastTrackedContext(lastTrackedMediaInfo.type, lastTrackedMediaInfo.name, MediaTrackerState.STOPPED, lastTrackedMediaInfo.bundle);
                break;
        }
    }

    /**
     * The parameter shadows the field, hence the this prefix. The MediaInfo is replaced as a whole
     * rather than edited.
     */
    private void saveLastTrackedContext(@NonNull MediaInfo.Type type, @NonNull String name,
                                        @NonNull MediaTrackerState lastTrackedState,
                                        @Nullable Bundle bundle) {
        this.lastTrackedState = lastTrackedState;
        lastTrackedMediaInfo = new MediaInfo(type, name, bundle);
    }

    /**
     * Example: with B stored as PLAYING, a pause for B returns true. Once B is stored as PAUSED, a
     * stop for B returns false, so a stop that follows a pause is never sent.
     */
    private boolean isAvailableToTrackPauseOrStop(@NonNull String mediaName) {
        if (lastTrackedMediaInfo == null) {
            return false;
        }
        // Pause or stop is only tracked for the media last tracked as playing
        return mediaName.equals(lastTrackedMediaInfo.name) && MediaTrackerState.PLAYING == lastTrackedState;
    }

    /**
     * Immutable snapshot of the last tracked item: its kind, the station name or aod uuid, and the
     * bundle that is reused when a stop is later reported for it.
     */
    private static class MediaInfo {

        enum Type {
            LIVE, AOD
        }

        @NonNull
        final Type type;
        @NonNull
        final String name;
        @Nullable
        final Bundle bundle;

        private MediaInfo(@NonNull Type type, @NonNull String name, @Nullable Bundle bundle) {
            this.type = type;
            this.name = name;
            this.bundle = bundle;
        }
    }
}
