/*
 * Lists the states a piece of download data can report.
 */
package com.talviren.domain.download.model;

public enum DownloadDataStatus {
    READY, ERROR, DOWNLOADING, DOWNLOADED
}
