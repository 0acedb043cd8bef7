package com.talviren.radio.talviren.android.utils.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

open class MutableLiveEmptyEvent {

    val liveData = MutableLiveData<Unit>()

    fun fire() {
        liveData.value = Unit
    }

    /**
     * True after a fire, until a reset sets the value back to null.
     */
    fun hasFired(): Boolean =
        liveData.value != null

    fun observe(owner: LifecycleOwner, observer: EmptyEventObserver) {
        liveData.observe(owner) {
            // A reset stores null, so this guard skips a null value.
            if (it != Unit) {
                return@observe
            }

            observer.onFired()
        }
    }

    fun reset() {
        liveData.postValue(null)
    }
}
