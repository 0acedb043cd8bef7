// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): why a download or request failed.
package com.tonyodev.fetch2;

/**
 * Holds only a few of the library's error values.
 */
public enum Error {
    NONE,
    UNKNOWN,
    REQUEST_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL,
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT
}
