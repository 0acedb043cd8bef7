/*
 * Describes one embedded audio item that Gson fills, stored by string key in Embeds.getAudios;
 * fields are read only through getters.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbedAudio {

    private String version;
    private String title;
    private String url;
    /**
     * SerializedName fixes the JSON key as external_type, whatever naming policy the Gson instance
     * uses.
     */
    @SerializedName("external_type")
    private String externalType;
    /**
     * This is a boxed Long, so it stays null when its key is missing.
     */
    private Long created;
    private EmbedQuery query;
    /**
     * The key is the singular station_id, but the value is read as a list of integers, so a
     * non-array value fails to parse.
     */
    @SerializedName("station_id")
    private List<Integer> stationIds;
    private String copyright;
    private String type;

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getExternalType() {
        return externalType;
    }

    public Long getCreated() {
        return created;
    }

    public EmbedQuery getQuery() {
        return query;
    }

    public List<Integer> getStationIds() {
        return stationIds;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getType() {
        return type;
    }
}
