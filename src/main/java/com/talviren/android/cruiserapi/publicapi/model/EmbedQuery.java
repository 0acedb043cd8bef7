/*
 * Holds a preset, type and uuid; EmbedAudio, EmbedImage and EmbedOther each hold one through
 * getQuery.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class EmbedQuery {

    private String preset;
    private String type;
    private String uuid;

    public String getPreset() {
        return preset;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
