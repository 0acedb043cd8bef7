/*
 * Gives account callbacks empty default handlers and routes each RfAccountDataCallback to onEvent,
 * onTrack or onStateChanged by its subtype.
 */
package com.talviren.account.domain.callback

open class RfAccountCallback {

    open fun onEvent(event: RfAccountDataCallback.Event) = Unit

    open fun onStateChanged(state: RfAccountDataCallback.State) = Unit

    open fun onTrack(track: RfAccountDataCallback.Track) = Unit
}

/**
 * Dispatches [callback] to the matching method of every callback in the list.
 */
fun List<RfAccountCallback>.handleCallback(callback: RfAccountDataCallback) {
    // Callbacks are called in list order, and the when covers all three direct subtypes of the
    // sealed class.
    forEach { accountCallback ->
        when (callback) {
            is RfAccountDataCallback.Event -> accountCallback.onEvent(callback)
            is RfAccountDataCallback.Track -> accountCallback.onTrack(callback)
            is RfAccountDataCallback.State -> accountCallback.onStateChanged(callback)
        }
    }
}
