/*
 * Holds one article read from an API response and exposes it through the Article interface. Plain
 * attributes come straight from private fields. Authors, station, themes, subthemes and tags are
 * delegated to relationship getters inherited from CruiserObject. buildFromResponse pulls the
 * article out of a response item and hands it the response's included objects before returning it.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Article;
import com.talviren.android.cruiserapi.publicapi.model.Embeds;
import com.talviren.android.cruiserapi.model.Geopoint;
import com.talviren.android.cruiserapi.publicapi.model.MainResource;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;

import java.util.List;

@SuppressWarnings("unused")
public class CruiserArticle extends CruiserObject implements Article
{
    // attributes
    private String path;
    private String id;
    private String type;
    private String title;

    private String standfirst;
    private String bodyMarkdown;
    /**
     * A boxed Long, so it may be null, as may manuallyUpdatedTime and updatedTime.
     */
    private Long createdTime;
    private Embeds embeds;
    private Geopoint geopoint;
    private String mainImage;
    private MainResource mainResource;


    private Long manuallyUpdatedTime;
    private Long updatedTime;

    // boolean
    private boolean isListed;
    /**
     * A primitive, like isListed and sitemap, so it reads false when never set.
     */
    private boolean mea;
    private boolean sitemap;
    private List<String> stations;

    /**
     * Throws CruiserDataException when the item, its data or its articles entry is null. Otherwise
     * it returns the very instance held by the data item, not a copy, after calling setIncluded on
     * it.
     */
    public static CruiserArticle buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException
    {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().articles == null)
        {
            throw new CruiserDataException("CruiserArticle buildFromResponse error");
        }

        CruiserArticle cruiserArticle = cruiserResponseItem.getData().articles;
        cruiserArticle.setIncluded(cruiserResponseItem.getIncluded());

        return cruiserArticle;
    }

    /**
     * Delegates to an inherited relationship lookup rather than a field, as do getSubthemes,
     * getTags and getThemes.
     */
    @Override
    public List<Personality> getAuthors()
    {
        return getRelationshipAuthors();
    }

    @Override
    public String getBodyMarkdown()
    {
        return bodyMarkdown;
    }

    @Override
    public Long getCreatedTime()
    {
        return createdTime;
    }

    @Override
    public Embeds getEmbeds()
    {
        return embeds;
    }

    @Override
    public Geopoint getGeopoint()
    {
        return geopoint;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public boolean isListed()
    {
        return isListed;
    }

    @Override
    public boolean isMea()
    {
        return mea;
    }

    @Override
    public String getMainImage()
    {
        return mainImage;
    }

    @Override
    public MainResource getMainResource()
    {
        return mainResource;
    }

    @Override
    public Long getManuallyUpdatedTime()
    {
        return manuallyUpdatedTime;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    @Override
    public String getStandFirst()
    {
        return standfirst;
    }

    /**
     * Returns only the first station relation, index 0, while getStationsIds returns the id list
     * held in the stations field.
     */
    @Override
    public Station getStation()
    {
        return getRelationshipStation(0);
    }

    @Override
    public List<String> getStationsIds()
    {
        return stations;
    }

    @Override
    public boolean isSiteMap()
    {
        return sitemap;
    }

    @Override
    public List<Taxonomy> getSubthemes()
    {
        return getRelationshipSubthemes();
    }

    @Override
    public List<Taxonomy> getTags()
    {
        return getRelationshipTags();
    }

    @Override
    public List<Taxonomy> getThemes()
    {
        return getRelationshipThemes();
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getType()
    {
        return type;
    }

    /**
     * Reads the updatedTime field.
     */
    @Override
    public Long getUpdatedTitme()
    {
        return updatedTime;
    }
}
