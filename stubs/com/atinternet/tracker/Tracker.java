// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): keeps the
// configuration, custom objects and visitor it is given and records each hit it builds, in this
// process; sends nothing.
package com.atinternet.tracker;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final HashMap<String, Object> config = new HashMap<>();
    private final CustomObjects customObjects = new CustomObjects();
    private final IdentifiedVisitor identifiedVisitor = new IdentifiedVisitor();
    private final MediaPlayers players = new MediaPlayers(this);
    // The hits built, in order, where the SDK would send them.
    final List<Map<String, Object>> hits = new ArrayList<>();

    // The SDK keeps its state in the app's storage; this stand-in keeps it in memory.
    public Tracker(Context context) {
    }

    // Given keys replace those already set; the callback runs once they are applied.
    public void setConfig(Map<String, ?> conf, SetConfigCallback callback) {
        synchronized (config) {
            config.putAll(conf);
        }
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return identifiedVisitor;
    }

    public MediaPlayers Players() {
        return players;
    }

    // A hit carries the site settings, the visitor and the custom objects added since the last
    // hit, then the values of the media it reports.
    synchronized Map<String, Object> buildHit(Map<String, Object> values) {
        Map<String, Object> hit = new LinkedHashMap<>();
        synchronized (config) {
            hit.put("site", config.get("site"));
            hit.put("log", Boolean.TRUE.equals(config.get("secure")) ? config.get("logSSL") : config.get("log"));
        }
        hit.put("visitor", identifiedVisitor.get());
        hit.put("customObjects", customObjects.take());
        hit.putAll(values);
        hits.add(hit);
        return hit;
    }
}
