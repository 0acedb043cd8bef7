/*
 * Editable extras that start from a copy of another instance's entries; set adds or replaces a
 * value by key.
 */
package viewmodel

public class MutableCreationExtras : CreationExtras {
    public constructor(initialExtras: CreationExtras = Empty) {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    public override operator fun <T : Any?> get(key: Key<T>): T? = this.map[key] as T?

    public operator fun <T : Any?> set(key: Key<T>, value: T?) {
        map[key] = value
    }
}
