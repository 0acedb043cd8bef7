/*
 * Holds a read-only name and url pair; with no setters or constructor, both fields stay null
 * unless they are set by reflection.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Affiliate {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
