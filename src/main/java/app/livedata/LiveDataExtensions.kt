package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import lifecycle.ObserverBinder

// Null values posted to the LiveData never reach the body.
fun <T> LifecycleOwner.observeNonNull(
    liveData: LiveData<T>,
    body: (T) -> Unit,
) = liveData.observe(this) { item -> item?.let(body::invoke) }

/**
 * Forwards to the event's own observe; body takes no argument, so only the firing of the event
 * reaches it, and retainEvent defaults to true.
 */
fun LifecycleOwner.observeEvent(
    liveEvent: ObserverBinder,
    body: () -> Unit,
    retainEvent: Boolean = true,
) = liveEvent.observe(this, { body.invoke() }, retainEvent)
