/*
 * Values for the sort parameter. The constant names mark both as descending, spelled with a
 * leading minus.
 */
package com.talviren.android.cruiserapi.ws.request;

public enum ReqSort {
    CREATED_TIME_DESC("-createdTime"),
    START_TIME_DESC("-startTime");

    private String value;

    ReqSort(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
