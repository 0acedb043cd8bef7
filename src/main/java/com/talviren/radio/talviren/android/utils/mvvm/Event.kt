/*
 * Wraps a value with a one-shot flag, so shouldBeConsumed returns true to the first caller only.
 */
package com.talviren.radio.talviren.android.utils.mvvm

import java.util.concurrent.atomic.AtomicBoolean

open class Event<out T>(val content: T) {

    private val hasBeenConsumed = AtomicBoolean(false)

    fun shouldBeConsumed()= hasBeenConsumed.compareAndSet(false, true)
}
