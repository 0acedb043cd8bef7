package com.talviren.account.ui.util.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceFragmentCompat

import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.util.mvvm.MutableLiveEmptyEvent

/**
 * The provider is scoped to this fragment, so a ViewModel already stored there is returned as is.
 * The factory is only used when none exists yet.
 */
inline fun <reified T : ViewModel> PreferenceFragmentCompat.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
    return viewModelProvider.get(T::class.java)
}

/**
 * Same as above, but scoped to the activity, so its fragments can share the instance.
 */
inline fun <reified T : ViewModel> RfAccountBaseActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
    return viewModelProvider.get(T::class.java)

}

/**
 * Method helping to observe a [L] livedata in a more Kotlin-friendly manner by using a closure to assign the data
 * param which will be non-null.
 * @param body The callback behaving like a livedata observer data callback
 * @param liveData The [L] livedata to observe
 */
fun <T, L : LiveData<T>> LifecycleOwner.observeData(liveData: L, body: (T) -> Unit) {
    liveData.observe(this) {
        // Null values are dropped, so body never receives null and a reset to null is not seen.
        it?.let { data ->
            body.invoke(data)
        }
    }
}

/**
 * Method helping to observe a [MutableLiveEmptyEvent] livedata by calling a closure
 * @param body The callback behaving like a livedata observer data callback
 * @param liveEvent The [MutableLiveEmptyEvent] livedata to observe
 */
fun <L : MutableLiveEmptyEvent> LifecycleOwner.observeEmptyEvent(liveEvent: L, body: () -> Unit, invokeOnceOnly: Boolean = true) {
    // invokeOnceOnly defaults to true and is forwarded unchanged to the event's own observe.
    liveEvent.observe(this, {
        body.invoke()
    }, invokeOnceOnly)
}
