package com.talviren.android.cruiserapi.livedata.exception;

/**
 * Represents the exception when searching for a next value in the timeline but none can be found.
 */
public class CruiserNordeNorTimelineNextNotFoundException extends CruiserNordeNorTimelineException {
    /**
     * MultiDepthTimeline catches this for each depth and throws it itself only when no depth
     * yields a change within the search delay.
     */
    public CruiserNordeNorTimelineNextNotFoundException() {
    }

    public CruiserNordeNorTimelineNextNotFoundException(String message) {
        super(message);
    }

    public CruiserNordeNorTimelineNextNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CruiserNordeNorTimelineNextNotFoundException(Throwable cause) {
        super(cause);
    }
}
