/*
 * Read-only artist name listed by Track; only reflection can fill it.
 */
package com.talviren.android.cruiserapi.model;

public class Artist {

    private String name;

    public String getName() {
        return name;
    }
}
