/*
 * Bus event removing this identity hash; the receiver is unregistered once no listener hash
 * remains.
 */
package com.talviren.echoes.core.domain.connectivity.event;

/**
 * StopListeningConnectivityChangeEvent
 */

public class StopListeningConnectivityChangeEvent {

    public final int objectHash;

    public StopListeningConnectivityChangeEvent(int objectHash) {
        this.objectHash = objectHash;
    }

}
