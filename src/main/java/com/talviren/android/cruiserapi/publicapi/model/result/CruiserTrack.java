/*
 * Models a track record, with artists, images, affiliates, videos, a label and a production date,
 * exposed through the Track interface. buildFromResponse takes it from a CruiserResponseItem's
 * data and attaches the response's included data before returning the same instance. Unlike the
 * sibling classes in this package, only releases come from an inherited relationship helper. Every
 * other getter returns a field filled from the payload itself.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Affiliate;
import com.talviren.android.cruiserapi.publicapi.model.Artist;
import com.talviren.android.cruiserapi.publicapi.model.Image;
import com.talviren.android.cruiserapi.publicapi.model.Label;
import com.talviren.android.cruiserapi.publicapi.model.Release;
import com.talviren.android.cruiserapi.publicapi.model.Track;
import com.talviren.android.cruiserapi.publicapi.model.Video;

import java.util.List;

public class CruiserTrack extends CruiserObject implements Track {
    private String id;
    private String title;
    private List<Artist> artists;
    private List<Image> images;
    private List<Affiliate> affiliates;
    private List<Video> videos;
    private Label label;
    /**
     * A boxed Integer, so callers must check for null before unboxing it.
     */
    private Integer productionDate;

    /**
     * Returns the tracks entry of the response data after setIncluded. It throws
     * CruiserDataException when the item, its data or that entry is null.
     */
    public static CruiserTrack buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().tracks == null){
            throw new CruiserDataException("CruiserTrack buildFromResponse error");
        }
        CruiserTrack cruiserTrack = cruiserResponseItem.getData().tracks;
        cruiserTrack.setIncluded(cruiserResponseItem.getIncluded());
        return cruiserTrack;
    }

    @Override
    public List<Affiliate> getAffiliates() {
        return affiliates;
    }

    @Override
    public List<Artist> getArtists() {
        return artists;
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
    public Label getLabel() {
        return label;
    }

    @Override
    public Integer getProductionDate() {
        return productionDate;
    }

    @Override
    public List<Release> getReleases() {
        // The one getter in this class that goes through an inherited relationship helper; every
        // other list here is read straight from a field.
        return getRelationshipReleases();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<Video> getVideos() {
        return videos;
    }
}
