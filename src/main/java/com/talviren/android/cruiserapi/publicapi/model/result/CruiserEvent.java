/*
 * Holds one event read from an API response and exposes it through the Event interface. Its fields
 * match those of CruiserArticle, plus startTime and endTime. Scalars come from private fields,
 * while authors, station, themes, subthemes and tags come from relationship getters inherited from
 * CruiserObject. buildFromResponse extracts the event from a response item and attaches that
 * response's included objects before returning it.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Embeds;
import com.talviren.android.cruiserapi.publicapi.model.Event;
import com.talviren.android.cruiserapi.model.Geopoint;
import com.talviren.android.cruiserapi.publicapi.model.MainResource;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;

import java.util.List;

@SuppressWarnings("unused")
public class CruiserEvent extends CruiserObject implements Event
{
    // attributes
    private String path;
    private String id;
    private String type;
    private String title;

    private String standfirst;
    private String bodyMarkdown;
    private Long createdTime;
    private Embeds embeds;
    private Geopoint geopoint;
    /**
     * Boxed like the other time fields, so endTime and startTime may be null. Nothing here checks
     * that startTime comes before endTime.
     */
    private Long endTime;
    private Long startTime;
    private String mainImage;
    private MainResource mainResource;
    private Long manuallyUpdatedTime;
    private Long updatedTime;

    // boolean
    private boolean isListed;
    private boolean mea;
    private boolean sitemap;
    private List<String> stations;


    /**
     * Throws CruiserDataException when the item, its data or its events entry is null. Otherwise
     * it returns the data item's own instance, after calling setIncluded on it.
     */
    public static CruiserEvent buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException
    {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().events == null)
        {
            throw new CruiserDataException("CruiserEvent buildFromResponse error");
        }

        CruiserEvent cruiserEvent = cruiserResponseItem.getData().events;
        cruiserEvent.setIncluded(cruiserResponseItem.getIncluded());

        return cruiserEvent;
    }

    /**
     * Delegates to an inherited relationship lookup instead of a field, as do the three taxonomy
     * getters below.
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
    public Long getEndTime()
    {
        return endTime;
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

    @Override
    public Long getStartTime()
    {
        return startTime;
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
