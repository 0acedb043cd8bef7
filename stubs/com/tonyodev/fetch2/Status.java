// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): the states of a download.
package com.tonyodev.fetch2;

/**
 * Fetch2's constants also carry int values.
 */
public enum Status {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED,
    DELETED,
    ADDED
}
