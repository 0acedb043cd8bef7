/*
 * Read-only address string that Article returns from getGeopoint.
 */
package com.talviren.android.cruiserapi.model;

public class Geopoint {
    private String address;

    public String getAddress() {
        return address;
    }
}
