package com.talviren.android.cruiserapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbedAudio {

    private String type;
    private String version;
    private String title;
    private String copyright;
    /**
     * The JSON key station_id holds a list of integers and maps to this plural field.
     */
    @SerializedName("station_id")
    private List<Integer> stationIds;
    /**
     * The JSON key external_type maps here; fields without an annotation use their own names as
     * keys.
     */
    @SerializedName("external_type")
    private String externalType;
    /**
     * Boxed Long, so it stays null when the JSON omits created.
     */
    private Long created;
    private String url;
    private EmbedQuery query;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyright() {
        return copyright;
    }

    public List<Integer> getStationIds() {
        return stationIds;
    }

    public String getExternalType() {
        return externalType;
    }

    public Long getCreated() {
        return created;
    }

    public String getUrl() {
        return url;
    }

    public EmbedQuery getQuery() {
        return query;
    }
}
