package com.talviren.player.playback;

public final class ExtensionsKt {

    /**
     * These predicates test exact state codes 0..11, which are the same codes named in
     * asPlayBackStateLabel.
     */
    public static final boolean isNone(int state) {
        return state == 0;
    }

    public static final boolean isStopped(int state) {
        return state == 1;
    }

    public static final boolean isPaused(int state) {
        return state == 2;
    }

    public static final boolean isPlaying(int state) {
        return state == 3;
    }

    public static final boolean isFastForwarding(int state) {
        return state == 4;
    }

    public static final boolean isRewinding(int state) {
        return state == 5;
    }

    public static final boolean isBuffering(int state) {
        return state == 6;
    }

    public static final boolean isError(int state) {
        return state == 7;
    }

    public static final boolean isConnecting(int state) {
        return state == 8;
    }

    public static final boolean isSkippingToPrevious(int state) {
        return state == 9;
    }

    public static final boolean isSkippingToNext(int state) {
        return state == 10;
    }

    public static final boolean isSkippingToQueueItem(int state) {
        return state == 11;
    }

    /**
     * Any type with bit 0x01 passes, so both time shift types pass, but TYPE_AOD_OFFLINE (0x102)
     * does not.
     */
    public static final boolean isTimeShift(int mediaType) {
        return (mediaType & 1) == 1;
    }

    /**
     * This is a bit test, so TYPE_LIVE_TIME_SHIFT (0x11) also counts as live.
     */
    public static final boolean isLive(int mediaType) {
        return (mediaType & 16) == 16;
    }

    /**
     * Both bits 0x10 and 0x01 are needed; for example, 0x11 passes and 0x10 fails.
     */
    public static final boolean isLiveTimeShift(int mediaType) {
        return (mediaType & 17) == 17;
    }

    /**
     * Bit 0x100 test: true for TYPE_AOD, TYPE_AOD_TIME_SHIFT and TYPE_AOD_OFFLINE.
     */
    public static final boolean isAod(int mediaType) {
        return (mediaType & 256) == 256;
    }

    /**
     * An exact comparison, unlike the other type checks, so only 0x101 qualifies.
     */
    public static final boolean isAodTimeShift(int mediaType) {
        return mediaType == 257;
    }

    /**
     * Order matters: live time shift must be tested before isLive, which it also satisfies.
     * Anything unmatched, including TYPE_UNKNOWN and TYPE_AOD_OFFLINE, is labelled "AOD".
     */
    public static final String asLabel(int mediaType) {
        String label;
        if (isLiveTimeShift(mediaType)) {
            label = "LIVE TIME SHIFT";
        } else if (isLive(mediaType)) {
            label = "LIVE";
        } else if (isAodTimeShift(mediaType)) {
            label = "AOD TIME SHIFT";
        } else {
            label = "AOD";
        }

        return label;
    }

    /**
     * Names the ExoPlayer Player.STATE_* values 1..4; any other value gives "UNKNOWN".
     */
    public static final String asExoPlayerStateLabel(int state) {
        String label;
        switch(state) {
            case 1:
                label = "STATE_IDLE";
                break;
            case 2:
                label = "STATE_BUFFERING";
                break;
            case 3:
                label = "STATE_READY";
                break;
            case 4:
                label = "STATE_ENDED";
                break;
            default:
                label = "UNKNOWN";
        }

        return label;
    }

    // Adds PendingIntent.FLAG_IMMUTABLE (0x04000000) to the given flags.
    public static final int getWithImmutableFlag(int flags) {
        return flags | 67108864;
    }

    /**
     * Codes outside 0..11 yield "UNKNOWN".
     */
    public static final String asPlayBackStateLabel(int state) {
        String label;
        switch(state) {
            case 0:
                label = "STATE_NONE";
                break;
            case 1:
                label = "STATE_STOPPED";
                break;
            case 2:
                label = "STATE_PAUSED";
                break;
            case 3:
                label = "STATE_PLAYING";
                break;
            case 4:
                label = "STATE_FAST_FORWARDING";
                break;
            case 5:
                label = "STATE_REWINDING";
                break;
            case 6:
                label = "STATE_BUFFERING";
                break;
            case 7:
                label = "STATE_ERROR";
                break;
            case 8:
                label = "STATE_CONNECTING";
                break;
            case 9:
                label = "STATE_SKIPPING_TO_PREVIOUS";
                break;
            case 10:
                label = "STATE_SKIPPING_TO_NEXT";
                break;
            case 11:
                label = "STATE_SKIPPING_TO_QUEUE_ITEM";
                break;
            default:
                label = "UNKNOWN";
        }

        return label;
    }
}
