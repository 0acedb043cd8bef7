/*
 * Suspends while the lookup runs; a null date asks for now, and the result may be null.
 */
package app.callback2

import kotlinx.datetime.Instant
import liveinfo.LiveInfoItemResponse

/** Looks up what is on air for a live API path, at the given date or now. */
interface ResultCallback {
    suspend fun handle(path: String, date: Instant?): LiveInfoItemResponse?
}
