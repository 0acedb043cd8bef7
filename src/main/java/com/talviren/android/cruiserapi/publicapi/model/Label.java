/*
 * Holds the single name returned by Track.getLabel, while Release.getLabel returns a plain String.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Label {

    private String name;

    public String getName() {
        return name;
    }
}
