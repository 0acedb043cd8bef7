package com.talviren.android.cruiserapi.livedata.exception;

/**
 * Provide a generic general purpose exception used by internal process of livedata package.
 */
public class CruiserNordeNorException extends Exception {
    /**
     * The no-argument form leaves both message and cause null. The other constructors pass
     * straight through to Exception.
     */
    public CruiserNordeNorException() {
    }

    public CruiserNordeNorException(String message) {
        super(message);
    }

    public CruiserNordeNorException(String message, Throwable cause) {
        super(message, cause);
    }

    public CruiserNordeNorException(Throwable cause) {
        super(cause);
    }
}
