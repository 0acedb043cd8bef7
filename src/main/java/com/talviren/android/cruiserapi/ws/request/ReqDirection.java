/*
 * FUTURE carries null, so its direction parameter is left out; PAST sends past.
 */
package com.talviren.android.cruiserapi.ws.request;

public enum ReqDirection {
    FUTURE(null),
    PAST("past");

    public final String value;

    ReqDirection(String value) {
        this.value = value;
    }
}
