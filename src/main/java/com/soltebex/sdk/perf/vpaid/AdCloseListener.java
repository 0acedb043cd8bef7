/*
 * Callback through which an ad container reports that its ad closed.
 */
package com.soltebex.sdk.perf.vpaid;

public interface AdCloseListener {
    void onClosed();
}
