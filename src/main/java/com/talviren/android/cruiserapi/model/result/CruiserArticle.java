/*
 * Exposes one article from a response through the Article interface. buildFromResponse takes the
 * article out of the response data's articles slot and attaches the response's included block to
 * it. Title, body, times, flags, station ids, geopoint and embeds come from the object's own
 * fields. Station, authors, themes, subthemes and tags are delegated to relationship getters
 * inherited from CruiserObject. When starting from a response, use buildFromResponse rather than
 * the constructor, since only it attaches the included block.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Article;
import com.talviren.android.cruiserapi.model.Embeds;
import com.talviren.android.cruiserapi.model.Geopoint;
import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Taxonomy;

import java.util.List;

public class CruiserArticle extends CruiserObject implements Article {
    private String id;
    private String title;
    private String path;
    private String standfirst;
    private String bodyMarkdown;
    private Embeds embeds;
    private String mainImage;
    private Long createdTime;
    private Long updatedTime;
    private Long manuallyUpdatedTime;
    private boolean sitemap;
    private boolean isListed;
    private boolean mea;
    private List<String> stations;
    private Geopoint geopoint;

    /**
     * Returns null when the response, its data or its articles slot is null, so callers must
     * null-check the result. Otherwise it returns the very instance held in the response, not a
     * copy, after setting its included block. Calling it twice on one response therefore yields
     * the same object.
     */
    public static CruiserArticle buildFromResponse(CruiserResponseItem response) {
        if (response != null
                && response.getData() != null
                && response.getData().articles != null) {

            CruiserArticle cruiserArticle = response.getData().articles;
            cruiserArticle.setIncluded(response.getIncluded());
            return cruiserArticle;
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
    public String getPath() {
        return path;
    }

    @Override
    public String getStandFirst() {
        return standfirst;
    }

    @Override
    public String getBodyMarkdown() {
        return bodyMarkdown;
    }

    @Override
    public Long getCreatedTime() {
        return createdTime;
    }

    @Override
    public Long getUpdatedTitme() {
        return updatedTime;
    }

    @Override
    public boolean isSiteMap() {
        return sitemap;
    }

    @Override
    public boolean isListed() {
        return isListed;
    }

    @Override
    public boolean isMea() {
        return mea;
    }

    /**
     * Returns the raw id list straight from the article's own field, while getStation instead goes
     * through the inherited relationship lookup.
     */
    @Override
    public List<String> getStationsIds() {
        return stations;
    }

    @Override
    public Geopoint getGeopoint() {
        return geopoint;
    }

    @Override
    public Long getManuallyUpdatedTime() {
        return manuallyUpdatedTime;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    @Override
    public Embeds getEmbeds() {
        return embeds;
    }

    /**
     * Passes 0 to the inherited station lookup; the stations id list held by this object is not
     * read here.
     */
    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public List<Personality> getAuthors() {
        return getRelationshipAuthors();
    }

    @Override
    public List<Taxonomy> getThemes() {
        return getRelationshipThemes();
    }

    @Override
    public List<Taxonomy> getSubthemes() {
        return getRelationshipSubthemes();
    }

    @Override
    public List<Taxonomy> getTags() {
        return getRelationshipTags();
    }

}
