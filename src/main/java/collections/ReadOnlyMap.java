package collections;

import java.util.Map;

import markers.MappedMarker;

/**
 * Adds a key lookup alongside the inherited Map operations.
 */
interface ReadOnlyMap extends Map, MappedMarker {
    Object lookup(Object key);
}
