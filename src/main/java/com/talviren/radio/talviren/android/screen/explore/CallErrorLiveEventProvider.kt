/*
 * A function object that creates a new MutableLiveEmptyEvent, for code that takes the event's
 * creation as a function value.
 */
package com.talviren.radio.talviren.android.screen.explore

import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent

/**
 * Each call returns a new event instance, never a shared one.
 */
internal object CallErrorLiveEventProvider : () -> MutableLiveEmptyEvent {
    override fun invoke(): MutableLiveEmptyEvent = MutableLiveEmptyEvent()
}
