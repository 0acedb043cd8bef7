// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served). Downloads here start whatever the network.
package com.tonyodev.fetch2;

/**
 * Fetch2 also has UNMETERED and int values.
 */
public enum NetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY
}
