/*
 * Carries events with no payload: fire() stores a new EmptyEvent in a private LiveData, and
 * observe() passes each delivered event on to an EmptyEventObserver.
 */
package com.talviren.account.ui.util.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class MutableLiveEmptyEvent {

    private val liveData: MutableLiveData<EmptyEvent> = MutableLiveData()

    fun fire() {
        liveData.value = EmptyEvent()
    }

    @Suppress("DEPRECATION")
    fun observe(owner: LifecycleOwner, observer: EmptyEventObserver, consume: Boolean = true) {
        liveData.observe(owner, Observer {
            if (it == null) return@Observer

            // With consume false every event calls onFired; otherwise it is called only when
            // shouldBeConsumed() returns true.
            if (!consume || it.shouldBeConsumed())
                observer.onFired()
        })
    }
}
