/*
 * Read-only label name that Track returns from getLabel.
 */
package com.talviren.android.cruiserapi.model;

public class Label {

    private String name;

    public String getName() {
        return name;
    }
}
