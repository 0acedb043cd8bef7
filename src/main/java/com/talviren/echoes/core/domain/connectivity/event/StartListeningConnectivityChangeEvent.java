/*
 * Bus event asking ConnectivityDomain to add this identity hash as a connectivity listener.
 */
package com.talviren.echoes.core.domain.connectivity.event;

/**
 * StartListeningConnectivityChangeEvent
 */

public class StartListeningConnectivityChangeEvent {

    public final int objectHash;

    public StartListeningConnectivityChangeEvent(int objectHash) {
        this.objectHash = objectHash;
    }

}
