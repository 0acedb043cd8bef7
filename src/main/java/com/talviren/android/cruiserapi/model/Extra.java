/*
 * Read-only description text that Station returns from getExtra.
 */
package com.talviren.android.cruiserapi.model;

public class Extra {

    private String description;

    public String getDescription() {
        return description;
    }
}
