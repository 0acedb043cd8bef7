package lifecycle

/**
 * The value ObserverBinder emits: an event that has not been handled yet.
 */
class PendingValue(val isPending: Boolean = true)
