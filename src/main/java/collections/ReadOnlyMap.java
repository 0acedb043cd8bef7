/*
 * A package-private Map carrying Kotlin's read-only marker that adds a single lookup(key) method.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

interface ReadOnlyMap extends Map, KMappedMarker {
    Object lookup(Object key);
}
