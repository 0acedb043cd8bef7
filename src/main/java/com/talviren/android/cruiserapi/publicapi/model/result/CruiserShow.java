/*
 * Models one show record from a Cruiser response and exposes it through the Show interface.
 * buildFromResponse takes the show held in a CruiserResponseItem's data, attaches the response's
 * included data with setIncluded and returns that same instance. Plain getters return fields
 * filled from the payload. Authors, producers, staffs, tags, themes, podcast, show and station are
 * instead delegated to relationship helpers inherited from CruiserObject. Because included is set
 * before the object is returned, any object obtained through buildFromResponse reaches those
 * helpers with the response's included data already attached.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Connection;
import com.talviren.android.cruiserapi.publicapi.model.Embeds;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.Podcast;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;
import com.talviren.android.cruiserapi.publicapi.model.Visual;

import java.util.List;

/**
 * No field has a setter in this class, so values come only from whatever built the object. A field
 * the deserializer does not set keeps Java's default of null, so each getter here may return null.
 */
public class CruiserShow extends CruiserObject implements Show {
    private String id;
    private String title;
    private String path;
    private String bodyMarkdown;
    private String standfirst;
    private String talvirenCategory;
    private String type;
    private String kind;
    private String airtime;
    private String businessReference;
    private String shortTitle;
    private Embeds embeds;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing it without a check can
     * throw a NullPointerException.
     */
    private Boolean hasSerie;
    private List<Visual> visuals;
    private List<Connection> connections;
    private String mainImage;

    /**
     * Throws CruiserDataException when the item, its data, or the data's shows entry is null, and
     * ignores every other entry of data. It returns the very instance held in the response, not a
     * copy, so the setIncluded call also changes the object the response item references.
     */
    public static CruiserShow buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().shows == null){
            throw new CruiserDataException("CruiserShow buildFromResponse error");
        }
        CruiserShow cruiserShow = cruiserResponseItem.getData().shows;
        // Runs before the return, so every object produced by this method carries the response's
        // included data.
        cruiserShow.setIncluded(cruiserResponseItem.getIncluded());
        return cruiserShow;
    }

    @Override
    public String getAirtime() {
        return airtime;
    }

    @Override
    public List<Personality> getAuthors() {
        return getRelationshipAuthors();
    }

    @Override
    public String getBodyMarkdown() {
        return bodyMarkdown;
    }

    @Override
    public String getBusinessReference() {
        return businessReference;
    }

    @Override
    public List<Connection> getConnections() {
        return connections;
    }

    @Override
    public Embeds getEmbeds() {
        return embeds;
    }

    @Override
    public Boolean getHasSerie() {
        return hasSerie;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Podcast getPodcast() {
        // Passes position 0 to the inherited helper, so this getter exposes a single Podcast;
        // getShow and getStation follow the same pattern.
        return getRelationshipPodcast(0);
    }

    @Override
    public List<Personality> getProducers() {
        return getRelationshipProducers();
    }

    @Override
    public String getTalvirenCategory() {
        return talvirenCategory;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    public Show getShow() {
        // Returns a related Show taken from the relationships at position 0, not this object
        // itself.
        return getRelationshipShow(0);
    }

    @Override
    public List<Personality> getStaffs() {
        return getRelationshipStaffs();
    }

    @Override
    public String getStandfirst() {
        return standfirst;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public List<Taxonomy> getTags() {
        return getRelationshipTags();
    }

    @Override
    public List<Taxonomy> getThemes() {
        return getRelationshipThemes();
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
    public List<Visual> getVisuals() {
        return visuals;
    }
}
