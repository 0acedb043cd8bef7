/*
 * Read-only uuid and type pair, filled only through reflection because there are no setters.
 */
package com.talviren.android.cruiserapi.model;

public class Path {
    private String uuid;
    private String type;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }
}
