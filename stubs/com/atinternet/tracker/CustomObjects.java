// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): custom objects
// waiting for the next hit.
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomObjects {

    private final List<Map<String, Object>> pending = new ArrayList<>();

    public synchronized void add(Map<String, ?> value) {
        pending.add(new HashMap<String, Object>(value));
    }

    // The next hit carries the pending objects; they are added again before each send.
    synchronized List<Map<String, Object>> take() {
        List<Map<String, Object>> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }
}
