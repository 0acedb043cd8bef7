/*
 * Lists outcomes of a download request: started, already done, or why refused.
 */
package com.talviren.domain.download.model;

public enum TriggerDownloadStatus {
    AVAILABLE,
    NOT_AVAILABLE,
    NOT_YET_AVAILABLE,
    DOWNLOAD_STARTED,
    ALREADY_DOWNLOADED,
    NOT_ENOUGH_FREE_MEMORY,
    NO_CONNECTION_AVAILABLE,
    NOT_CONNECTED,
}
