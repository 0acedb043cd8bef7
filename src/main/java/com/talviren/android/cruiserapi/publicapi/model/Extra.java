/*
 * Holds a single description, returned by Station.getExtra; it is read-only.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Extra {

    private String description;

    public String getDescription() {
        return description;
    }
}
