// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): told when a
// configuration has been applied.
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}
