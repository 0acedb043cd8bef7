/*
 * Read-only phone number that Station returns from getContact.
 */
package com.talviren.android.cruiserapi.model;

public class Contact {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
