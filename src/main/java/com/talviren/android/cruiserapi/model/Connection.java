/*
 * Read-only type and url pair listed by Diffusion, Personality and Show.
 */
package com.talviren.android.cruiserapi.model;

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
