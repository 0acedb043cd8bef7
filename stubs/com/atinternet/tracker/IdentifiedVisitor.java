// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): the visitor id
// that later hits carry.
package com.atinternet.tracker;

public class IdentifiedVisitor {

    private volatile String visitorId;

    public void set(String visitorId) {
        this.visitorId = visitorId;
    }

    public void unset() {
        visitorId = null;
    }

    String get() {
        return visitorId;
    }
}
