/*
 * Models a station record and exposes it through the Station interface. buildFromResponse takes
 * the station held in a CruiserResponseItem, attaches the response's included data and returns
 * that instance. Most getters return fields filled from the payload. Gson's @SerializedName ties
 * each English-variant field to a JSON key ending in _en, and each such field pairs with a plain
 * field of the same base name. Child and parent station links come from the inherited
 * relationships instead. The id getters read straight from getRelationships(), while
 * getChildStations goes through a helper that returns Station objects.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.google.gson.annotations.SerializedName;
import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.model.Contact;
import com.talviren.android.cruiserapi.publicapi.model.ExternalLinks;
import com.talviren.android.cruiserapi.publicapi.model.Extra;
import com.talviren.android.cruiserapi.publicapi.model.Image;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.model.Stream;

import java.util.List;

public class CruiserStation extends CruiserObject implements Station {
    private String id;
    private String title;
    /**
     * Pins the JSON key title_en to this field; without the annotation Gson would by default look
     * for a key matching the Java name titleEn. The other _en fields below rely on the same
     * mapping.
     */
    @SerializedName("title_en")
    private String titleEn;
    private String description;
    @SerializedName("description_en")
    private String descriptionEn;
    private String shortTitle;
    @SerializedName("shortTitle_en")
    private String shortTitleEn;
    private Extra extra;
    /**
     * Tags here are plain strings from the payload, unlike CruiserShow, whose tags are Taxonomy
     * objects resolved through relationships.
     */
    private List<String> tags;
    private String slug;
    @SerializedName("slug_en")
    private String slugEn;
    private List<ExternalLinks> externalLinks;
    private String baseline;
    @SerializedName("baseline_en")
    private String baselineEn;
    private String websiteUrl;
    private List<Stream> streams;
    private String longDescription;
    @SerializedName("longDescription_en")
    private String longDescriptionEn;
    private String logoUuid;
    @SerializedName("logoUuid_en")
    private String logoUuidEn;
    private List<Image> images;
    @SerializedName("images_en")
    private List<Image> imagesEn;
    private List<String> backgroundVisuals;
    private List<String> categories;
    private Contact contact;

    /**
     * Same contract as the other buildFromResponse methods. A null item, data or data.stations
     * raises CruiserDataException; otherwise the station instance from the response is returned
     * after setIncluded.
     */
    public static CruiserStation buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().stations == null){
            throw new CruiserDataException("CruiserStation buildFromResponse error");
        }
        CruiserStation cruiserStation = cruiserResponseItem.getData().stations;
        cruiserStation.setIncluded(cruiserResponseItem.getIncluded());
        return cruiserStation;
    }
    @Override
    public List<String> getBackgroundVisuals() {
        return backgroundVisuals;
    }

    @Override
    public String getBaseline() {
        return baseline;
    }

    @Override
    public String getBaselineEn() {
        return baselineEn;
    }

    @Override
    public List<String> getCategories() {
        return categories;
    }

    /**
     * Returns the id list stored in the relationships object as it is, whereas getChildStations
     * below goes through the inherited helper to produce Station objects.
     */
    @Override
    public List<String> getChildStationIds() {
        return getRelationships().getChildStations();
    }

    @Override
    public List<Station> getChildStations() {
        return getRelationshipChildStations();
    }

    @Override
    public Contact getContact() {
        return contact;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionEn() {
        return descriptionEn;
    }

    @Override
    public List<ExternalLinks> getExternalLinks() {
        return externalLinks;
    }

    @Override
    public Extra getExtra() {
        return extra;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<Image> getImages() {
        return images;
    }

    @Override
    public List<Image> getImagesEn() {
        return imagesEn;
    }

    @Override
    public String getLogoUuid() {
        return logoUuid;
    }

    @Override
    public String getLogoUuidEn() {
        return logoUuidEn;
    }

    @Override
    public String getLongDescription() {
        return longDescription;
    }

    @Override
    public String getLongDescriptionEn() {
        return longDescriptionEn;
    }

    @Override
    public String getParentStationId() {
        // Yields the first parent id, or null when the parent list is null or empty, and ignores
        // entries past the first. For example, a list of x and y gives x, and an empty list gives
        // null.
        return getRelationships().getParentStation() != null && !getRelationships().getParentStation().isEmpty() ? getRelationships().getParentStation().get(0) : null;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    public String getShortTitleEn() {
        return shortTitleEn;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getSlugEn() {
        return slugEn;
    }

    @Override
    public List<Stream> getStreams() {
        return streams;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleEn() {
        return titleEn;
    }

    @Override
    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
