/*
 * Wraps each posted value in an Event held by a MutableLiveData; an observer is called only for
 * non-null content whose Event's shouldBeConsumed returns true.
 */
package com.talviren.radio.talviren.android.utils.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

open class MutableLiveEvent<T> {

    private val liveData = MutableLiveData<Event<T>>()

    fun post(value: T) {
        liveData.value = Event(value)
    }

    fun observe(owner: LifecycleOwner, observer: EventObserver<T>) {
        liveData.observe(owner) { event ->
            event.content?.run {
                if (event.shouldBeConsumed()) {
                    observer.onFired(this)
                }
            }
        }
    }
}
