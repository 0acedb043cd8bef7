// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): loaded ads by cache key.
package data;

import java.util.HashMap;
import java.util.Map;

public class AdDataCache {

    private final Map<String, AdData> ads = new HashMap<>();

    public synchronized void putAdData(String key, AdData adData) {
        ads.put(key, adData);
    }

    public synchronized AdData getAdData(String key) {
        return ads.get(key);
    }
}
