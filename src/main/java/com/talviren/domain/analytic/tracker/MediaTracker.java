/*
 * Turns raw live, on-demand and preroll playback events into de-duplicated play, pause and stop
 * callbacks for a list of listeners. Each handler drops null or repeated events. The live and aod
 * handlers then end the previously tracked media if its id changed, notify listeners, and record
 * the new media through startTracking. The fields state, currentMedia and prerollActive hold the
 * last reported media, and pause or stop is forwarded only when that record shows the same id as
 * PLAYING.
 */
package com.talviren.domain.analytic.tracker;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import com.talviren.domain.station.Station;

/**
 * MediaTracker is the class which tracks media that are playing.
 */
public class MediaTracker {

    /**
     * The states of a media.
     */
    public enum MediaTrackerState {
        /**
         * Only PLAYING, PAUSED and STOPPED produce callbacks; the other values fall through the
         * handlers' switches.
         */
        NONE, BUFFERING, PLAYING, PAUSED, STOPPED, ERROR, SKIPPING_TO_PREVIOUS, SKIPPING_TO_NEXT;
    }

    /**
     * Record of the last reported media; its extras are replayed to listeners when
     * notifyMediaStopped later ends it.
     */
    private static class MediaInfo {

        enum Type {
            LIVE, AOD, PREROLL
        }

        final Type type;
        final String mediaId;
        final Bundle extras;

        private MediaInfo(Type type, String mediaId, Bundle extras) {
            this.type = type;
            this.mediaId = mediaId;
            this.extras = extras;
        }
    }

    /**
     * Taken once from the ListenerSource in the constructor; every callback loops over this same
     * list.
     */
    private final List<MediaTrackerListener> listeners;
    private MediaTrackerState state = MediaTrackerState.NONE;
    private MediaInfo currentMedia = null;
    /**
     * Set together with the other fields in startTracking and kept true when a preroll is stopped,
     * since notifyMediaStopped re-records the same type.
     */
    private boolean prerollActive = false;

    @Inject
    public MediaTracker(ListenerSource listenerSource) {
        this.listeners = listenerSource.getListeners();
    }

    /**
     * Needs both the same id and state PLAYING; the media type is not compared.
     */
    private boolean isCurrentlyPlaying(String mediaId) {
        if (currentMedia == null) {
            return false;
        }
        return mediaId.equals(currentMedia.mediaId) && MediaTrackerState.PLAYING == state;
    }

    private void startTracking(MediaInfo.Type type,
                               String mediaId,
                               MediaTrackerState state,
                               Bundle sendMediaInfo) {
        this.state = state;
        this.currentMedia = new MediaInfo(type, mediaId, sendMediaInfo);
        this.prerollActive = type == MediaInfo.Type.PREROLL;
    }

    /**
     * Nothing happens if no media is tracked or it is already STOPPED. A preroll that is not
     * playing is stopped whatever the new id; otherwise the old media is stopped only when its id
     * differs. Example: AOD "x" PLAYING, then a live event for station "A" sends onAodStopped with
     * x's extras.
     */
    private void stopPreviousIfChanged(String currentMediaId) {
        if (currentMedia == null || state == MediaTrackerState.STOPPED) {
            return;
        }
        if (prerollActive && state != MediaTrackerState.PLAYING) {
            notifyMediaStopped(MediaInfo.Type.PREROLL);
        } else if (!currentMediaId.equals(currentMedia.mediaId)) {
            notifyMediaStopped(currentMedia.type);
        }
    }

    /**
     * Uses the stored extras of the media being ended, not the new event's, then re-records it as
     * STOPPED so later calls skip it.
     */
    private void notifyMediaStopped(MediaInfo.Type type) {
        switch (type) {
            case LIVE:
                for (MediaTrackerListener listener : listeners) {
                    listener.onLiveStopped(currentMedia.extras);
                }
                break;
            case AOD:
                for (MediaTrackerListener listener : listeners) {
                    listener.onAodStopped(currentMedia.extras);
                }
                break;
            case PREROLL:
                for (MediaTrackerListener listener : listeners) {
                    listener.onPrerollStopped(currentMedia.extras);
                }
                break;
        }
        startTracking(currentMedia.type, currentMedia.mediaId, MediaTrackerState.STOPPED, currentMedia.extras);
    }

    /**
     * Calls this method when a live event is received.
     *
     * @param station  The media station.
     * @param state    The media state.
     * @param extras   The bundle of data linked to the media.
     */
    public synchronized void onLiveEvent(Station station,
                                         MediaTrackerState state,
                                         Bundle extras) {
        if (station == null || state == null) {
            return;
        }
        // Drops a repeat of the last state for the same station id; unlike the other handlers, the
        // tracked type is not checked.
        if (this.state == state
                && currentMedia != null
                && station.getId().equals(currentMedia.mediaId)) {
            return;
        }
        // Runs for every non-duplicate state, including BUFFERING or ERROR, so a station change
        // ends the old media even when the new event sends no callback.
        stopPreviousIfChanged(station.getId());

        switch (state) {
            case PLAYING:
                for (MediaTrackerListener listener : listeners) {
                    listener.onLivePlaying(station, extras);
                }
                startTracking(MediaInfo.Type.LIVE, station.getId(), MediaTrackerState.PLAYING, extras);
                break;
            case PAUSED:
                // After a station change the record is already STOPPED, so this pause is dropped.
                if (!isCurrentlyPlaying(station.getId())) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onLivePaused(station, extras);
                }
                startTracking(MediaInfo.Type.LIVE, station.getId(), MediaTrackerState.PAUSED, extras);
                break;
            case STOPPED:
                // Stop also needs this station PLAYING, so a stop that follows a pause sends
                // nothing and leaves the record PAUSED.
                if (!isCurrentlyPlaying(station.getId())) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onLiveStopped(extras);
                }
                startTracking(MediaInfo.Type.LIVE, station.getId(), MediaTrackerState.STOPPED, extras);
                break;
        }
    }

    /**
     * Calls this method when an aod event is received.
     *
     * @param station  The aod station.
     * @param mediaId  The media id.
     * @param state    The media state.
     * @param extras   The bundle of data linked to the media.
     */
    public synchronized void onAodEvent(Station station,
                                        String mediaId,
                                        MediaTrackerState state,
                                        Bundle extras) {
        // The duplicate check requires the tracked type to be AOD, so an event whose id equals a
        // tracked live station id still passes.
        if (mediaId == null || state == null
                || (this.state == state
                && currentMedia != null
                && MediaInfo.Type.AOD == currentMedia.type
                && mediaId.equals(currentMedia.mediaId))) {
            return;
        }
        stopPreviousIfChanged(mediaId);

        switch (state) {
            case PLAYING:
                for (MediaTrackerListener listener : listeners) {
                    listener.onAodPlaying(station, extras);
                }
                startTracking(MediaInfo.Type.AOD, mediaId, MediaTrackerState.PLAYING, extras);
                break;
            case PAUSED:
                if (!isCurrentlyPlaying(mediaId)) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onAodPaused(extras);
                }
                startTracking(MediaInfo.Type.AOD, mediaId, MediaTrackerState.PAUSED, extras);
                break;
            case STOPPED:
                if (!isCurrentlyPlaying(mediaId)) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onAodStopped(extras);
                }
                startTracking(MediaInfo.Type.AOD, mediaId, MediaTrackerState.STOPPED, extras);
                break;
        }
    }

    /**
     * Calls this method when a preroll event is received.
     *
     * @param prerollId The preroll media id.
     * @param state     The media state.
     * @param extras    The bundle of data linked to the media.
     */
    public void onPrerollEvent(String prerollId,
                               MediaTrackerState state,
                               Bundle extras) {
        // This handler does not call stopPreviousIfChanged, so a preroll overwrites the record
        // without reporting the earlier media as stopped.
        if (prerollId == null || state == null || (this.state == state
                && currentMedia != null
                && MediaInfo.Type.PREROLL == currentMedia.type
                && prerollId.equals(currentMedia.mediaId))) {
            return;
        }
        switch (state) {
            case PLAYING:
                for (MediaTrackerListener listener : listeners) {
                    listener.onPrerollPlaying(extras);
                }
                // Sets prerollActive, so the next live or aod event ends this preroll: always if
                // it is no longer playing, otherwise only when the new id differs.
                startTracking(MediaInfo.Type.PREROLL, prerollId, MediaTrackerState.PLAYING, extras);
                break;
            case PAUSED:
                if (!isCurrentlyPlaying(prerollId)) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onPrerollPaused(extras);
                }
                startTracking(MediaInfo.Type.PREROLL, prerollId, MediaTrackerState.PAUSED, extras);
                break;
            case STOPPED:
                if (!isCurrentlyPlaying(prerollId)) {
                    return;
                }
                for (MediaTrackerListener listener : listeners) {
                    listener.onPrerollStopped(extras);
                }
                startTracking(MediaInfo.Type.PREROLL, prerollId, MediaTrackerState.STOPPED, extras);
                break;
        }
    }
}
