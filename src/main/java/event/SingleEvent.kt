/*
 * Fires one-shot events without data: call sets Unit directly, and postCall posts it from any
 * thread.
 */
package event

/** A one-shot event without data. */
class SingleEvent : SingleLiveEvent<Unit>() {
    /** Sends the event from the main thread. */
    fun call() {
        value = Unit
    }

    /** Sends the event from any thread. */
    fun postCall() = postValue(Unit)
}
