/*
 * Holds one track's fields as parsed from a response and exposes them through the Track interface.
 * Every getter returns a stored field except getReleases, which goes through a relationship lookup
 * inherited from CruiserObject. Unlike the station and step types, it has no buildFromResponse
 * helper.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Affiliate;
import com.talviren.android.cruiserapi.model.Artist;
import com.talviren.android.cruiserapi.model.Image;
import com.talviren.android.cruiserapi.model.Label;
import com.talviren.android.cruiserapi.model.Release;
import com.talviren.android.cruiserapi.model.Track;
import com.talviren.android.cruiserapi.model.Video;

import java.util.List;

public class CruiserTrack extends CruiserObject implements Track {
    private String id;
    private String title;
    /**
     * This is a primitive int, so a value missing from the JSON reads as 0 rather than null.
     */
    private int productionDate;
    private Label label;
    private List<Image> images;
    private List<Artist> artists;
    private List<Video> videos;
    private List<Affiliate> affiliates;

    @Override public String getId() {
        return id;
    }

    @Override public String getTitle() {
        return title;
    }

    @Override public int getProductionDate() {
        return productionDate;
    }

    @Override public Label getLabel() {
        return label;
    }

    @Override public List<Image> getImages() {
        return images;
    }

    @Override public List<Artist> getArtists() {
        return artists;
    }

    @Override public List<Video> getVideos() {
        return videos;
    }

    @Override public List<Affiliate> getAffiliates() {
        return affiliates;
    }

    @Override public List<Release> getReleases() {
        return getRelationshipReleases();
    }
}
