package com.talviren.android.kirbytracker.internal.model;

/**
 * Connected status of the device.
 */
public enum ConnectionStatus {
    /**
     * The device has internet connection
     */
    Online,

    /**
     * The device has no internet connection
     */
    Offline
}
