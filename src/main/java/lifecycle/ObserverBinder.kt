/*
 * Wraps a LiveData of PendingValue so each registered observer gets a no-argument callback when a
 * value is set, optionally only for values whose isPending is true.
 */
package lifecycle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner

class ObserverBinder {
    private val source = MutableLiveData<PendingValue?>()

    fun emitEmpty() {
        // LiveData requires setValue on the main thread.
        source.setValue(PendingValue())
    }

    private fun notifyObserver(
        pendingOnly: Boolean,
        observer: ValueObserver,
        value: PendingValue?,
    ) {
        // Null values never reach the callback.
        if (value == null) return
        if (!pendingOnly || value.isPending) {
            observer.onChanged()
        }
    }

    fun observe(
        owner: LifecycleOwner,
        observer: ValueObserver,
        pendingOnly: Boolean,
    ) {
        source.observe(owner) { value: PendingValue? ->
            notifyObserver(pendingOnly, observer, value)
        }
    }
}
