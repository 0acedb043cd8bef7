/*
 * Reads playback details that the player stores in a PlaybackStateCompat's extras Bundle under
 * fixed string keys. Each getter tolerates a null state or null extras and returns a fixed
 * default: -1, 0, 16, false or null depending on the key. getMediaCurrentPositionMillis combines
 * several of these getters to compute the current position for live-timeshift, live and on-demand
 * media. isPlayingDelayedInLiveTimeshiftable uses them to tell whether playback lags behind the
 * live edge.
 */
package com.talviren.player.utils;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.talviren.player.playback.Playback;

public abstract class PlaybackStateUtils {
    public static long getMediaCurrentPositionMillis(PlaybackStateCompat $this$mediaCurrentPositionMillis) {
        // getMediaType handles a null state itself, so it can run before the null check below.
        int mediaType = getMediaType($this$mediaCurrentPositionMillis);
        if ($this$mediaCurrentPositionMillis != null && $this$mediaCurrentPositionMillis.getExtras() != null) {
            if (Playback.CheckType.isLiveTimeshiftable(mediaType)) {
                // State 2 is PlaybackStateCompat.STATE_PAUSED. While paused, the stored pause
                // wall-clock time is returned instead of a moving value.
                if ($this$mediaCurrentPositionMillis.getState() == 2) {
                    return getTimeshiftLivePausePositionMillis($this$mediaCurrentPositionMillis);
                }
                // Live timeshift position is a wall-clock time shifted back by both deltas. For
                // example, with now at 1,000,000, a delta of 30,000 and a configuration delta of
                // 5,000, the result is 965,000.
                return (System.currentTimeMillis() - getTimeshiftLiveDeltaMillis($this$mediaCurrentPositionMillis)) - getTimeshiftLiveConfigurationDelta($this$mediaCurrentPositionMillis);
            } else if (Playback.CheckType.isLive(mediaType)) {
                // Plain live media has no seekable position, so it reports 0.
                return 0;
            } else {
                long position = $this$mediaCurrentPositionMillis.getPosition();
                // State 3 is PlaybackStateCompat.STATE_PLAYING.
                if ($this$mediaCurrentPositionMillis.getState() == 3) {
                    // Extrapolate the position elapsed since the last update while playing
                    position = (long) (position + ((int) (SystemClock.elapsedRealtime() - $this$mediaCurrentPositionMillis.getLastPositionUpdateTime())) * $this$mediaCurrentPositionMillis.getPlaybackSpeed());
                }
                if (mediaType == 257) {
                    // For media type 257 the stored media delta is added. When that extra is
                    // missing, the delta contributes -1.
                    return position + getMediaDeltaMillis($this$mediaCurrentPositionMillis);
                }
                return position;
            }
        } else {
            // -1 signals that there is no state or no extras to read from.
            return -1;
        }
    }

    public static boolean isPlayingDelayedInLiveTimeshiftable(PlaybackStateCompat $this$isPlayingDelayedInLiveTimeshiftable) {
        // True only for live-timeshift media that is either behind live (nonzero delta) or paused
        // (state 2).
        return Playback.CheckType.isLiveTimeshiftable(getMediaType($this$isPlayingDelayedInLiveTimeshiftable)) && (getTimeshiftLiveDeltaMillis($this$isPlayingDelayedInLiveTimeshiftable) != 0 || $this$isPlayingDelayedInLiveTimeshiftable.getState() == 2);
    }

    public static long getMediaDeltaMillis(PlaybackStateCompat $this$mediaDeltaMillis) {
        long mediaDelta = -1;
        if ($this$mediaDeltaMillis != null && $this$mediaDeltaMillis.getExtras() != null) {
            // A missing key yields the same -1 as a missing Bundle.
            mediaDelta = $this$mediaDeltaMillis.getExtras().getLong("playback.state.extra.media.timeshift.delta", -1);
        }
        return mediaDelta;
    }

    public static long getTimeshiftLiveDeltaMillis(PlaybackStateCompat $this$timeshiftLiveDeltaMillis) {
        long liveDelta = 0;
        if ($this$timeshiftLiveDeltaMillis != null && $this$timeshiftLiveDeltaMillis.getExtras() != null) {
            liveDelta = $this$timeshiftLiveDeltaMillis.getExtras().getLong("playback.state.extra.media.timeshiftlive.last.delta", 0);
        }
        // Negative stored values are clamped to 0, so callers never shift a live position forward.
        return Math.max(0, liveDelta);
    }

    public static long getTimeshiftLivePausePositionMillis(PlaybackStateCompat $this$timeshiftLivePausePositionMillis) {
        long position = 0;
        if ($this$timeshiftLivePausePositionMillis != null && $this$timeshiftLivePausePositionMillis.getExtras() != null) {
            position = $this$timeshiftLivePausePositionMillis.getExtras().getLong("playback.state.extra.media.timeshiftlive.pause.timemillis", 0);
        }
        return position;
    }

    public static long getTimeshiftLiveConfigurationDelta(PlaybackStateCompat $this$timeshiftLiveConfigurationDelta) {
        long liveConfigurationDelta = 0;
        if ($this$timeshiftLiveConfigurationDelta != null && $this$timeshiftLiveConfigurationDelta.getExtras() != null) {
            liveConfigurationDelta = $this$timeshiftLiveConfigurationDelta.getExtras().getLong("playback.state.extra.media.timeshiftlive.configuration.delta", 0);
        }
        // Clamped to be non-negative, like the live delta.
        return Math.max(0, liveConfigurationDelta);
    }

    public static int getMediaType(PlaybackStateCompat $this$mediaType) {
        // 16 is the fallback type whenever the state, its extras or the key is absent.
        int mediaType = 16;
        if ($this$mediaType != null && $this$mediaType.getExtras() != null) {
            mediaType = $this$mediaType.getExtras().getInt("playback.state.extra.media.type", 16);
        }
        return mediaType;
    }

    public static long getMediaDurationMillis(PlaybackStateCompat $this$mediaDurationMillis) {
        long mediaDuration = -1;
        if ($this$mediaDurationMillis != null && $this$mediaDurationMillis.getExtras() != null) {
            mediaDuration = $this$mediaDurationMillis.getExtras().getLong("playback.state.extra.media.duration", -1);
        }
        return mediaDuration;
    }

    public static int getQueueItemPosition(PlaybackStateCompat $this$queueItemPosition) {
        // -1 means there is no known queue position.
        int queueItemPosition = -1;
        if ($this$queueItemPosition != null && $this$queueItemPosition.getExtras() != null) {
            queueItemPosition = $this$queueItemPosition.getExtras().getInt("playback.state.extra.queue.item.position", -1);
        }
        return queueItemPosition;
    }

    public static boolean getOnCompletion(PlaybackStateCompat $this$onCompletion) {
        // False whenever the state, extras or key is missing.
        return $this$onCompletion != null && $this$onCompletion.getExtras() != null && $this$onCompletion.getExtras().getBoolean("playback.state.extra.on.completion", false);
    }

    /**
     * Returns a boxed Boolean so that null can mean "no extras", which is distinct from false. If
     * extras exist but the key is missing, getBoolean yields false.
     */
    public static Boolean isAodWasForceStopped(PlaybackStateCompat $this$isAodWasForceStopped) {
        if ($this$isAodWasForceStopped != null && $this$isAodWasForceStopped.getExtras() != null) {
            return Boolean.valueOf($this$isAodWasForceStopped.getExtras().getBoolean("playback.state.extra.aod.was.force.stopped"));
        }
        return null;
    }

    public static String getItemUuid(PlaybackStateCompat $this$itemUuid) {
        if ($this$itemUuid != null && $this$itemUuid.getExtras() != null) {
            // Null when the key is absent, as with the Bundle's getString.
            return $this$itemUuid.getExtras().getString("playback.state.extra.item.uuid");
        }
        return null;
    }

    public static String getMediaId(PlaybackStateCompat $this$mediaId) {
        if ($this$mediaId != null && $this$mediaId.getExtras() != null) {
            return $this$mediaId.getExtras().getString("playback.state.extra.media.id");
        }
        return null;
    }

    public static boolean getSkipSilenceEnable(PlaybackStateCompat $this$skipSilenceEnable) {
        // Defaults to false when the state, extras or key is missing.
        return $this$skipSilenceEnable != null && $this$skipSilenceEnable.getExtras() != null && $this$skipSilenceEnable.getExtras().getBoolean("playback.state.extra.skip.silence.enable", false);
    }
}
