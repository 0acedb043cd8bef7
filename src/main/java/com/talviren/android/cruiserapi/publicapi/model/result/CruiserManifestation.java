/*
 * Holds one manifestation record read from an API response and exposes it through the
 * Manifestation interface. Plain fields come back as stored. getDiffusion and getStation resolve
 * the first id of their relationship list against the included objects inherited from
 * CruiserObject. buildFromResponse is the entry point: it pulls the manifestation out of a
 * single-item response and attaches that response's included block, which must happen before the
 * relationship getters can find anything.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.google.gson.annotations.SerializedName;
import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Manifestation;
import com.talviren.android.cruiserapi.publicapi.model.Station;

@SuppressWarnings("WeakerAccess")
public class CruiserManifestation extends CruiserObject implements Manifestation {

    private String id;
    private String type;
    private String title;
    private String magnetothequeId;
    private Integer duration;
    private String url;
    private String mediaType;
    private String mediaFormat;
    private String mediaPreview;
    private Long date;
    /**
     * These Boolean wrappers stay null when no value was set, so callers that unbox the getters'
     * results must check for null first.
     */
    private Boolean isStreamable;
    private Boolean isDownloadable;
    private Boolean isDeleted;
    private Boolean mainPodcast;
    private Boolean principal;
    /**
     * The annotation makes Gson read this field from the JSON key targetspot_concept_id instead of
     * from the field name.
     */
    @SerializedName("targetspot_concept_id")
    private String targetspotConceptId;

    @Override
    public Long getDate() {
        return date;
    }

    @Override
    public Diffusion getDiffusion() {
        // Looks up the first id of the diffusion relationship list in the included diffusions. It
        // yields null when the list is empty, when that id is not included, or when setIncluded
        // has not been called.
        return getRelationshipDiffusion(0);
    }

    @Override
    public Integer getDuration() {
        return duration;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public Boolean isDownloadable() {
        return isDownloadable;
    }

    @Override
    public Boolean isMainPodcast() {
        return mainPodcast;
    }

    @Override
    public String getMagnetothequeId() {
        return magnetothequeId;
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
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public Boolean getPrincipal() {
        return principal;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public String getTargetspotConceptId() {
        return targetspotConceptId;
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
    public String getUrl() {
        return url;
    }

    @Override
    public Boolean isStreamable() {
        return isStreamable;
    }

    public static CruiserManifestation buildFromResponse(CruiserResponseItem response) throws CruiserDataException {
        // A missing response, data item or manifestations entry ends in CruiserDataException, so a
        // successful call never returns null.
        if (response == null || response.getData() == null || response.getData().manifestations == null) {
            throw new CruiserDataException("CruiserManifestation buildFromResponse error");
        }
        CruiserManifestation result = response.getData().manifestations;
        // The included block sits on the response, not on the item, so it is copied onto the item
        // here; without it getDiffusion and getStation return null.
        result.setIncluded(response.getIncluded());
        return result;
    }

}
