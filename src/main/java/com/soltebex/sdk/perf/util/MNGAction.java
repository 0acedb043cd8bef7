/*
 * Lists the ad actions ClOSED, CLICKED and COMPLETED.
 */
package com.soltebex.sdk.perf.util;

public enum MNGAction {

    ClOSED,
    CLICKED,
    COMPLETED
}
