// Stand-in for the ad SDK's beacon entry of the dispatcher configuration (not in the tree): the
// priority and adapter name of one beacon module (its key and parameters go to the beacon SDK,
// which is not served).
package com.soltebex.util;

import java.util.HashMap;

public class BeaconConfig {
    private final int priority;
    private final String adapter;

    public BeaconConfig(int priority, String adapter, String key, HashMap<String, String> params) {
        this.priority = priority;
        this.adapter = adapter;
    }

    public int getPriority() {
        return priority;
    }

    public String getAdapter() {
        return adapter;
    }
}
