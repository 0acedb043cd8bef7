/*
 * One-shot flag whose shouldBeConsumed returns true only on the first call, even across threads.
 */
package com.talviren.radio.talviren.android.utils.mvvm

import java.util.concurrent.atomic.AtomicBoolean

class EmptyEvent {

    private val hasBeenConsumed = AtomicBoolean(false)

    fun shouldBeConsumed()= hasBeenConsumed.compareAndSet(false, true)
}
