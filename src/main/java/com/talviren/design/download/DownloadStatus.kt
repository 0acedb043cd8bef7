/*
 * Enumerates the five states a download can be in.
 */
package com.talviren.design.download

enum class DownloadStatus {
    ERROR, READY, DOWNLOADING, DOWNLOADED, UNAVAILABLE
}
