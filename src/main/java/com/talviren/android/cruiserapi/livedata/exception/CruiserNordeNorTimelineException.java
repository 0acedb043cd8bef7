package com.talviren.android.cruiserapi.livedata.exception;

/**
 * <p>
 * Extends {@link CruiserNordeNorException} in order to represent an exception used by timeline part of the livedata package.
 * Can be inherit by other classes.
 */
public class CruiserNordeNorTimelineException extends CruiserNordeNorException {
    /**
     * Catching this type also catches CruiserNordeNorTimelineNextNotFoundException, which extends
     * it, so catch the subclass first to tell them apart.
     */
    public CruiserNordeNorTimelineException() {
    }

    public CruiserNordeNorTimelineException(String message) {
        super(message);
    }

    public CruiserNordeNorTimelineException(String message, Throwable cause) {
        super(message, cause);
    }

    public CruiserNordeNorTimelineException(Throwable cause) {
        super(cause);
    }
}
