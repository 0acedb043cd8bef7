/*
 * Splits a map of boolean flags into the set of keys whose value is false or the set whose value
 * is true. Each public method delegates to a private helper that copies matching entries into an
 * insertion-ordered map and returns a copy of its key set.
 */
package collections.flags;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class FlagMaps {
    public static final <K> Set<K> falseKeys(Map<K, Boolean> map) {
        return collectFalseKeys(map);
    }

    public static final <K> Set<K> trueKeys(Map<K, Boolean> map) {
        return collectTrueKeys(map);
    }

    private static final <K> Set<K> collectFalseKeys(Map<K, Boolean> map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<K, Boolean> entry : map.entrySet()) {
            // Unboxing through booleanValue throws NullPointerException on a null value, so every
            // value in the map must be non-null.
            if (!entry.getValue().booleanValue()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The returned set follows the input's iteration order; for example, {a=true, b=false,
        // c=false} gives [b, c] here.
        return CollectionsKt.toSet(linkedHashMap.keySet());
    }

    private static final <K> Set<K> collectTrueKeys(Map<K, Boolean> map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<K, Boolean> entry : map.entrySet()) {
            if (entry.getValue().booleanValue()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return CollectionsKt.toSet(linkedHashMap.keySet());
    }
}
