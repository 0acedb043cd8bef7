/*
 * Entries are keyed by the action function instance, so adding the same instance again replaces
 * its condition and clears its done flag. track and reset hold the map lock, so actions run while
 * that lock is held.
 */
package com.talviren.radio.talviren.android.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs each registered action at most once, for the first tracked value matching its condition,
 * until [reset] is called.
 */
open class OnceTracker<T> {

    private val trackers = mutableMapOf<(T) -> Unit, TrackerEntry<T>>()

    fun add(trackIf: (T) -> Boolean = { true }, doTrack: (T) -> Unit) {
        synchronized(trackers) {
            trackers[doTrack] = TrackerEntry(trackIf, AtomicBoolean(false))
        }
    }

    fun track(value: T) {
        synchronized(trackers) {
            trackers.forEach { entry ->
                if (entry.value.predicate(value) && entry.value.done.compareAndSet(false, true)) {
                    // An action must not call add on this tracker, because the map is still being
                    // iterated.
                    entry.key(value)
                }
            }
        }
    }

    fun reset() {
        synchronized(trackers) {
            trackers.values.forEach {
                // Only the flags are cleared; registered actions and conditions stay in place.
                it.done.set(false)
            }
        }
    }

    private class TrackerEntry<T>(val predicate: (T) -> Boolean, val done: AtomicBoolean)
}
