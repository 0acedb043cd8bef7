/*
 * Three calls only: identify takes a raw user id, and trackEvent takes a Batch built elsewhere.
 */
package app.tracking

import app.builder.Batch

/**
 * Batch profile operations the analytics trackers use: identify the user, send an event, reset.
 */
interface AuthService {
    fun identify(userId: String)

    fun trackEvent(hit: Batch)

    fun reset()
}
