/*
 * Read-only uuid, type and preset triple that EmbedAudio and EmbedImage return from getQuery.
 */
package com.talviren.android.cruiserapi.model;

public class EmbedQuery {

    private String uuid;
    private String type;
    private String preset;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getPreset() {
        return preset;
    }
}
