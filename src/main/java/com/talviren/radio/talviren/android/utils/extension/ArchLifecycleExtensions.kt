/*
 * Binds LiveData and the project's event types to a LifecycleOwner in one call, so each
 * subscription follows that owner's lifecycle and stops when it is destroyed. The two data helpers
 * differ only in how they treat null. The event helpers pass an onlyNotHandled flag, true by
 * default, to the event's own observe method. Two private helpers fetch a ViewModel of a reified
 * type from a fragment or activity through a given factory.
 */
package com.talviren.radio.talviren.android.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.BaseFragment
import com.talviren.radio.talviren.android.utils.mvvm.EmptyEventObserver
import com.talviren.radio.talviren.android.utils.mvvm.EventObserver
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent

fun <T, L : LiveData<T>> LifecycleOwner.observeData(liveData: L, body: (T) -> Unit) {
    // Null values are dropped here, so body never runs for null; use observeDataNullable when null
    // carries meaning.
    liveData.observe(this, Observer { if (it != null) body(it) })
}

fun <T, L : LiveData<T>> LifecycleOwner.observeDataNullable(liveData: L, body: (T?) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

fun <L : MutableLiveEmptyEvent> LifecycleOwner.observeEmptyEvent(liveEvent: L, body: () -> Unit, onlyNotHandled: Boolean = true) {
    liveEvent.observe(this, EmptyEventObserver {
        body()
    }, onlyNotHandled)
}

fun <T, L : MutableLiveEvent<T>> LifecycleOwner.observeEvent(liveEvent: L, body: (T) -> Unit, onlyNotHandled: Boolean = true) {
    liveEvent.observe(this, EventObserver<T> {
        body(it)
    }, onlyNotHandled)
}

fun <T, L : MutableLiveEvent<T>> LifecycleOwner.observeEventNullable(liveEvent: L, body: (T?) -> Unit, onlyNotHandled: Boolean = true) {
    liveEvent.observe(this, EventObserver<T> {
        // The extra false argument goes to the event's observe method; MutableLiveEvent defines
        // what it does.
        body(it)
    }, onlyNotHandled, false)
}

/**
 * ViewModelProviders reuses an instance already stored for this owner and calls the factory only
 * when none exists.
 */
private inline fun <reified T : ViewModel> BaseFragment.getViewModel(viewModelFactory: ViewModelProvider.Factory) = ViewModelProviders.of(this, viewModelFactory).get(T::class.java)

private inline fun <reified T : ViewModel> BaseActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory) = ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
