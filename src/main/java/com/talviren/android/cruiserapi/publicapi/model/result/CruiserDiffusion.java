/*
 * Holds one diffusion read from an API response and exposes it through the Diffusion interface.
 * Times, titles, connections and visuals come from private fields. Authors, guests, producers,
 * show, series, station, steps, manifestations and taxonomies are delegated to relationship
 * getters inherited from CruiserObject. buildFromResponse extracts the diffusion from a response
 * item and attaches that response's included objects to it.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Connection;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Embeds;
import com.talviren.android.cruiserapi.publicapi.model.Manifestation;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;
import com.talviren.android.cruiserapi.publicapi.model.Visual;

import java.util.List;

@SuppressWarnings("unused")
public class CruiserDiffusion extends CruiserObject implements Diffusion
{
    private String type;
    private String path;
    private String title;
    private String id;
    private String standfirst;
    private String bodyMarkdown;
    private Embeds embeds;
    private String businessReference;
    private List<Connection> connections;
    /**
     * createdTime, endTime and startTime are boxed Longs and may be null. The mea field below is a
     * primitive and reads false when never set.
     */
    private Long createdTime;
    private Long endTime;
    private String mainImage;

    private String magnetothequeId;
    private boolean mea;

    private Long startTime;
    private String shortTitle;
    private List<Visual> visuals;

    /**
     * Throws CruiserDataException when the item, its data or its diffusions entry is null. The
     * returned object is the instance held in the data item, changed in place by setIncluded.
     */
    public static CruiserDiffusion buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException
    {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().diffusions == null)
        {
            throw new CruiserDataException("CruiserDiffusion buildFromResponse error");
        }

        CruiserDiffusion cruiserDiffusion = cruiserResponseItem.getData().diffusions;
        cruiserDiffusion.setIncluded(cruiserResponseItem.getIncluded());

        return cruiserDiffusion;
    }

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
    public String getBusinessReference()
    {
        return businessReference;
    }

    @Override
    public List<Connection> getConnections()
    {
        return connections;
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

    /**
     * Guests and producers come from separate relationship lookups, not from fields.
     */
    @Override
    public List<Personality> getGuests()
    {
        return getRelationshipGuests();
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getMagnetothequeId()
    {
        return magnetothequeId;
    }

    @Override
    public String getMainImage()
    {
        return mainImage;
    }

    @Override
    public List<Manifestation> getManifestations()
    {
        return getRelationshipManifestations();
    }

    @Override
    public boolean isMea()
    {
        return mea;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    @Override
    public List<Personality> getProducers()
    {
        return getRelationshipProducers();
    }

    /**
     * getSerie and getShow both return a Show, but they read different relations, the series
     * relation and the show relation, and each takes only its first entry.
     */
    @Override
    public Show getSerie()
    {
        return getRelationshipSeries(0);
    }

    @Override
    public String getShortTitle()
    {
        return shortTitle;
    }

    @Override
    public Show getShow()
    {
        return getRelationshipShow(0);
    }

    @Override
    public String getStandfirst()
    {
        return standfirst;
    }

    @Override
    public Long getStartTime()
    {
        return startTime;
    }

    /**
     * Returns only the first station relation, index 0.
     */
    @Override
    public Station getStation()
    {
        return getRelationshipStation(0);
    }

    @Override
    public List<Step> getSteps()
    {
        return getRelationshipSteps();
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
     * Returns the field's own list, as getConnections does, so changes a caller makes to it show
     * up in this object.
     */
    @Override
    public List<Visual> getVisuals()
    {
        return visuals;
    }
}
