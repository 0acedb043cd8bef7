/*
 * Holds a podcast's plain fields and resolves its station on demand through the inherited
 * relationship lookup.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Image;
import com.talviren.android.cruiserapi.model.Podcast;
import com.talviren.android.cruiserapi.model.Station;

import java.util.List;

public class CruiserPodcast extends CruiserObject implements Podcast {

    private String id;

    private String title;

    private String rss;

    private String description;

    private List<Image> images;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getRss() {
        return rss;
    }

    /**
     * Resolves the first id of the station list in the included stations map, and gives null when
     * either block is missing or the list is empty.
     */
    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public List<Image> getImages() {
        return images;
    }
}
