/*
 * Read-only name and url; without setters, the fields stay null unless set by reflection.
 */
package com.talviren.android.cruiserapi.model;

public class Affiliate {

    private String name;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
