/*
 * Mirrors whether the current ad can be skipped in a state flow, updated from every IMA ad event.
 */
package app.ads.bridge

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.flow.MutableStateFlow

class DefaultRetryPolicy : AdEvent.AdEventListener, SkippableAdStateProvider {
    /**
     * Starts true, so readers see skippable before any event.
     */
    private val skippableState = MutableStateFlow(true)

    override fun skippableState(): MutableStateFlow<Boolean> = skippableState

    override fun onAdEvent(event: AdEvent) {
        // An event without an ad counts as skippable
        val isSkippable = event.ad?.isSkippable ?: true
        skippableState().value = isSkippable
    }
}
