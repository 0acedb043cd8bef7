/*
 * Exposes one manifestation from a response through the Manifestation interface. buildFromResponse
 * takes it from the data's manifestations slot and attaches the included block. Scalar getters
 * return the object's own fields, and the linked diffusion and station come from inherited
 * relationship lookups at 0.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Manifestation;
import com.talviren.android.cruiserapi.model.Station;

public class CruiserManifestation extends CruiserObject implements Manifestation {
    private String id;
    private String title;
    private String type;
    private String mediaType;
    private String mediaPreview;
    private String mediaFormat;
    private Boolean isStreamable;
    private Boolean isDownloadable;
    private Boolean isDeleted;
    private Boolean principal;
    private String url;
    private Integer duration;

    /**
     * Returns null when the response, its data or its manifestations slot is null; otherwise it
     * returns the instance from the response, not a copy.
     */
    public static CruiserManifestation buildFromResponse(CruiserResponseItem response) {
        if (response != null
                && response.getData() != null
                && response.getData().manifestations != null) {

            CruiserManifestation manifestation = response.getData().manifestations;
            manifestation.setIncluded(response.getIncluded());
            return manifestation;
        } else {
            return null;
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }
    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public String getMediaFormat() {
        return mediaFormat;
    }

    @Override
    public String getMediaPreview() {
        return mediaPreview;
    }

    @Override
    public Boolean getPrincipal() {
        return principal;
    }

    /**
     * The flag getters return boxed Boolean, so a value that was never set comes back null.
     * Unboxing it in an if test throws NullPointerException, which a test written as
     * Boolean.TRUE.equals avoids.
     */
    @Override
    public Boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public Boolean isDownloadable() {
        return isDownloadable;
    }

    @Override
    public Boolean isStreamable() {
        return isStreamable;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Duration is a boxed Integer and can be null, which is distinct from zero.
     */
    @Override
    public Integer getDuration() {
        return duration;
    }

    @Override
    public Diffusion getDiffusion() {
        return getRelationshipDiffusion(0);
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }
}
