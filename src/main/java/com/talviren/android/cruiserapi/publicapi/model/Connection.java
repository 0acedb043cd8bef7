/*
 * Holds a typed url link, returned in lists by Personality, Diffusion and Show getConnections.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Connection {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
