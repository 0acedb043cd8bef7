/*
 * Five download states, from ERROR and READY through DOWNLOADED and UNAVAILABLE.
 */
package com.talviren.design.atoms.download;

public enum DownloadStatus {
    ERROR,
    READY,
    DOWNLOADING,
    DOWNLOADED,
    UNAVAILABLE,
}
