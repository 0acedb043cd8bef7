/*
 * Holds a show's plain fields and resolves its linked station, podcast, people and taxonomy terms
 * from the response's included block. buildFromResponse takes the show object from the response's
 * data item and attaches that block; after that, each relation getter does a fresh lookup on every
 * call and writes the same included block into whatever it resolves. Single relations take the
 * first id of their list, list relations return every resolvable id in order, and all of them
 * return null when a needed block is missing.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Connection;
import com.talviren.android.cruiserapi.model.Embeds;
import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.Podcast;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Taxonomy;
import com.talviren.android.cruiserapi.model.Visual;

import java.util.List;

public class CruiserShow extends CruiserObject implements Show {

    private String id;

    private String title;

    private String airtime;

    private String mainImage;

    private String standfirst;

    private String path;

    private String businessReference;

    private String bodyMarkdown;

    private String talvirenCategory;

    private List<Visual> visuals;

    private Embeds embeds;

    private List<Connection> connections;

    /**
     * Returns the instance held in the data item itself, mutated by setIncluded; null if the
     * response, its data item or its shows field is missing.
     */
    public static CruiserShow buildFromResponse(CruiserResponseItem data) {
        if (data == null || data.getData() == null || data.getData().shows == null) {
            return null;
        }
        // Ok build item.
        CruiserShow item = data.getData().shows;
        item.setIncluded(data.getIncluded());
        return item;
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
    public String getAirtime() {
        return airtime;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    @Override
    public String getStandfirst() {
        return standfirst;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getBusinessReference() {
        return businessReference;
    }

    @Override
    public String getBodyMarkdown() {
        return bodyMarkdown;
    }

    @Override
    public String getTalvirenCategory() {
        return talvirenCategory;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public Podcast getPodcast() {
        return getRelationshipPodcast(0);
    }

    @Override
    public List<Visual> getVisuals() {
        return visuals;
    }

    @Override
    public Embeds getEmbeds() {
        return embeds;
    }

    @Override
    public List<Connection> getConnections() {
        return connections;
    }

    /**
     * Producers, authors and staffs come from distinct id lists but the same personalities map, so
     * a person listed in two roles is the same object in both lists.
     */
    @Override
    public List<Personality> getProducers() {
        return getRelationshipProducers();
    }

    @Override
    public List<Personality> getAuthors() {
        return getRelationshipAuthors();
    }

    @Override
    public List<Personality> getStaffs() {
        return getRelationshipStaffs();
    }

    /**
     * Themes and tags both resolve against the taxonomies map, and each call builds a new list.
     */
    @Override
    public List<Taxonomy> getThemes() {
        return getRelationshipThemes();
    }

    @Override
    public List<Taxonomy> getTags() {
        return getRelationshipTags();
    }
}
