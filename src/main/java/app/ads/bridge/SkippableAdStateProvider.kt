/*
 * A StateFlow, so collectors get the current skippable flag at once and then every change.
 */
package app.ads.bridge

import kotlinx.coroutines.flow.StateFlow

/**
 * Tells whether the ad playing now can be skipped.
 */
interface SkippableAdStateProvider {
    fun skippableState(): StateFlow<Boolean>
}
