/*
 * Returns a ready Analytics value synchronously, with no parameters to vary it.
 */
package app.repository

import app.builder.Analytics

/**
 * Analytics of the library page built on the device for signed-out users (SignedOutLibraryAnalyticsRepository
 * implements it).
 */
interface LocalAnalyticsRepository {
    fun getAnalytics(): Analytics
}
