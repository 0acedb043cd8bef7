/*
 * Podcast record from an API response, exposing its stored fields through the Podcast interface.
 * getStation is the only relationship lookup: it resolves the first station id against the
 * included block inherited from CruiserObject, so it yields null until that block has been
 * attached.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.Image;
import com.talviren.android.cruiserapi.publicapi.model.Podcast;
import com.talviren.android.cruiserapi.publicapi.model.Station;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CruiserPodcast extends CruiserObject implements Podcast {

    private String id;
    private String description;
    private String title;
    private String rss;
    private List<Image> images;

    @Override
    public String getDescription() {
        return description;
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
    public String getRss() {
        return rss;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public String getTitle() {
        return title;
    }

}
