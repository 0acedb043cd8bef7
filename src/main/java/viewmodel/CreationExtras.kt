package viewmodel

/**
 * Extra values handed to a [androidx.lifecycle.ViewModelProvider.Factory] when it creates a view model.
 */
public abstract class CreationExtras internal constructor() {

    /**
     * Backing storage read by subclasses; MutableCreationExtras copies it from the extras it is
     * built from.
     */
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    public interface Key<T>

    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * An empty [CreationExtras].
     *
     * @see CreationExtras
     */
    public object Empty : CreationExtras() {
        // Every lookup misses, so callers always receive null.
        override fun <T> get(key: Key<T>): T? = null
    }
}
