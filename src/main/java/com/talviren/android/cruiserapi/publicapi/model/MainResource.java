/*
 * Holds the id and provider pair returned by Article and Event getMainResource; it is read-only.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class MainResource {

    private String id;
    private String provider;

    public String getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }
}
