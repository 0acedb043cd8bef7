package event

/** A one-shot event carrying [T]. */
class SingleDataEvent<T> : SingleLiveEvent<T>() {
    /** Sends [data] from any thread. */
    fun send(data: T) = postValue(data)
}
