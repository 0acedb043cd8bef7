/*
 * Reports synchronously whether the device counts as a tablet.
 */
package com.talviren.domain.tablet.repository

interface TabletRepository {
    /**
     * True on a tablet-sized screen; trackers report the device kind with it.
     */
    fun isTablet(): Boolean
}
