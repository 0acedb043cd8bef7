/*
 * Holds a type and uuid pair, read only through getters.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Path {

    private String type;
    private String uuid;

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
