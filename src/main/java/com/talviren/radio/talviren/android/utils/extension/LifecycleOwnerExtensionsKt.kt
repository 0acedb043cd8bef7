/*
 * Observes LiveData and event holders from any LifecycleOwner, switching Fragments to their view
 * lifecycle owner so observers stop with the view, not the fragment.
 */
package com.talviren.radio.talviren.android.utils.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent

private fun LifecycleOwner.resolveViewLifecycleOwner(): LifecycleOwner = if (this is Fragment) viewLifecycleOwner else this

/**
 * Null values are dropped, so body runs only with non-null data.
 */
fun <T> LifecycleOwner.observeData(liveData: LiveData<out T?>, body: (T) -> Unit) =
    liveData.observe(resolveViewLifecycleOwner()) { it?.also(body) }

fun LifecycleOwner.observeEmptyData(liveData: LiveData<Unit?>, body: () -> Unit) =
    liveData.observe(resolveViewLifecycleOwner()) { it?.also { body() } }

fun LifecycleOwner.observeEmptyEvent(liveEvent: MutableLiveEmptyEvent, body: () -> Unit) {
    // The event variants call body for every emission without a null check.
    liveEvent.observe(resolveViewLifecycleOwner()) { body() }
}

fun <T> LifecycleOwner.observeEvent(liveEvent: MutableLiveEvent<T>, body: (T) -> Unit) =
    liveEvent.observe(resolveViewLifecycleOwner()) { body(it) }
