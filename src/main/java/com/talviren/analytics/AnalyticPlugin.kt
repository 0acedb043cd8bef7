/*
 * Plugins receive actions one at a time through handle.
 */
package com.talviren.analytics

/**
 * Sends the actions dispatched by [AnalyticManager] to one analytics service.
 */
interface AnalyticPlugin {
    fun handle(action: AnalyticAction)
}
