/*
 * Holds one station parsed from a JSON response and exposes it through the Station interface. The
 * private fields are filled from the JSON, and the @SerializedName ones bind keys with an _en
 * suffix, so each text field and the image list has an English variant with its own getter.
 * buildFromResponse takes the station out of a response item and attaches that response's included
 * block. The child and parent station getters read the relationships inherited from CruiserObject
 * instead of stored fields.
 */
package com.talviren.android.cruiserapi.model.result;

import com.google.gson.annotations.SerializedName;
import com.talviren.android.cruiserapi.model.Contact;
import com.talviren.android.cruiserapi.model.Extra;
import com.talviren.android.cruiserapi.model.Image;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Stream;

import java.util.List;

public class CruiserStation extends CruiserObject implements Station {
    private String id;
    private String title;

    @SerializedName("title_en")
    private String titleEn;
    private String description;

    @SerializedName("description_en")
    private String descriptionEn;

    private List<Image> images;

    @SerializedName("images_en")
    private List<Image> imagesEn;

    private String shortTitle;

    @SerializedName("shortTitle_en")
    private String shortTitleEn;

    private String baseline;

    @SerializedName("baseline_en")
    private String baselineEn;

    private String longDescription;

    @SerializedName("longDescription_en")
    private String longDescriptionEn;

    private List<String> categories;
    private String slug;

    @SerializedName("slug_en")
    private String slugEn;

    private String websiteUrl;
    private List<Stream> streams;
    private List<String> tags;
    private Contact contact;
    private Extra extra;
    private List<String> backgroundVisuals;

    /**
     * Returns null when the response, its data or its stations entry is missing, so callers must
     * check the result. Otherwise it returns the very object held inside the data, not a copy,
     * after setting the included block on it.
     */
    public static CruiserStation buildFromResponse(CruiserResponseItem result) {

        if (result != null && result.getData() != null && result.getData().stations != null) {
            CruiserStation responseStation = result.getData().stations;
            // The included block sits beside data in the response item rather than inside the
            // station, so it is copied onto the station here. A station read straight from
            // getData() would not have it set.
            responseStation.setIncluded(result.getIncluded());

            return responseStation;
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
    public String getDescription() {
        return description;
    }

    @Override
    public List<Image> getImages() {
        return images;
    }

    @Override
    public List<String> getCategories() {
        return categories;
    }

    @Override
    public List<Stream> getStreams() {
        return streams;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    public String getBaseline() {
        return baseline;
    }

    @Override
    public String getLongDescription() {
        return longDescription;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public Contact getContact() {
        return contact;
    }

    @Override
    public Extra getExtra() {
        return extra;
    }

    @Override
    public List<String> getChildStationIds() {
        // Child stations come back as raw ids from the inherited relationships; getChildStations
        // below returns Station objects through a separate inherited lookup.
        return getRelationships().getChildStations();
    }

    @Override
    public List<Station> getChildStations() {
        return getRelationshipChildStations();
    }

    @Override
    public List<String> getBackgroundVisuals() {
        return backgroundVisuals;
    }

    @Override
    public String getTitleEn() {
        return titleEn;
    }

    @Override
    public String getShortTitleEn() {
        return shortTitleEn;
    }

    @Override
    public String getBaselineEn() {
        return baselineEn;
    }

    @Override
    public String getDescriptionEn() {
        return descriptionEn;
    }

    @Override
    public String getLongDescriptionEn() {
        return longDescriptionEn;
    }

    @Override
    public String getSlugEn() {
        return slugEn;
    }

    @Override
    public List<Image> getImagesEn() {
        return imagesEn;
    }

    @Override
    public String getParentStationId() {
        // Returns null when the parent relation list is absent or empty. Otherwise only element 0
        // is used, cast to String, even if several parents are listed.
        if (getRelationships().getParentStation() == null
                || getRelationships().getParentStation().isEmpty()) {
            return null;
        }

        return (String) getRelationships().getParentStation().get(0);
    }
}
