/*
 * Keeps a launch counter that callers read and raise through separate calls.
 */
package com.talviren.core.applaunch

/**
 * The number of times the app was launched.
 */
interface AppLaunchRepository {
    fun launchCount(): Long

    fun incrementLaunchCount()
}
