/*
 * Bus event telling whether a network was connected or connecting when connectivity last changed.
 */
package com.talviren.echoes.core.domain.connectivity.event;

/**
 * On connectivity change
 */

public class OnConnectivityChangeEvent {

    public final boolean isNetworkAvailable;

    public OnConnectivityChangeEvent(boolean isNetworkAvailable) {
        this.isNetworkAvailable = isNetworkAvailable;
    }

}
