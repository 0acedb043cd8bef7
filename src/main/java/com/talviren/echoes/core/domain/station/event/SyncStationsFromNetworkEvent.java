/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.talviren.echoes.core.domain.station.event;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class SyncStationsFromNetworkEvent {

    public SyncStationsFromNetworkEvent() {
        // empty
    }
}
