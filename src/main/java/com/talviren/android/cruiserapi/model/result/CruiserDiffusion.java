/*
 * Exposes one diffusion from a response through the Diffusion interface. buildFromResponse takes
 * it from the response data's diffusions slot and attaches the included block. Titles, times,
 * body, business reference, connections, visuals and embeds come from the object's own fields.
 * Station, show, steps, manifestations, authors, producers, themes, subthemes and tags are
 * delegated to relationship getters inherited from CruiserObject. It follows the same pattern as
 * CruiserArticle, with show, steps, producers and manifestations added.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Connection;
import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Embeds;
import com.talviren.android.cruiserapi.model.Manifestation;
import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.Taxonomy;
import com.talviren.android.cruiserapi.model.Visual;

import java.util.List;

public class CruiserDiffusion extends CruiserObject implements Diffusion {
    private String id;
    private String title;
    private String shortTitle;
    private String path;
    private String standfirst;
    private String bodyMarkdown;
    private Long startTime;
    private Long endTime;
    private Long createdTime;
    private String mainImage;
    private String businessReference;
    private List<Connection> connections;
    private Embeds embeds;
    private boolean mea;
    private List<Visual> visuals;

    /**
     * Returns null when the response, its data or its diffusions slot is null. Otherwise it
     * returns the instance stored in the response itself, now carrying the response's included
     * block, so changes to it are visible through the response too.
     */
    public static CruiserDiffusion buildFromResponse(CruiserResponseItem response) {
        if (response != null
                && response.getData() != null
                && response.getData().diffusions != null) {

            CruiserDiffusion diffusion = response.getData().diffusions;
            diffusion.setIncluded(response.getIncluded());
            return diffusion;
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
    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getStandfirst() {
        return standfirst;
    }

    @Override
    public String getBodyMarkdown() {
        return bodyMarkdown;
    }

    /**
     * Start and end times are boxed Long values and can be null. Unboxing either into a long, for
     * example to compute endTime minus startTime, throws NullPointerException.
     */
    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public Long getCreatedTime() {
        return createdTime;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    @Override
    public String getBusinessReference() {
        return businessReference;
    }

    /**
     * Station and show each pass 0 to an inherited single-item lookup, whereas steps and
     * manifestations return whole relationship lists.
     */
    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public Show getShow() {
        return getRelationshipShow(0);
    }

    @Override
    public List<Step> getSteps() {
        return getRelationshipSteps();
    }

    @Override
    public List<Manifestation> getManifestations() {
        return getRelationshipManifestations();
    }

    @Override
    public Embeds getEmbeds() {
        return embeds;
    }

    /**
     * Connections and visuals, unlike the other lists here, are the object's own fields returned
     * as they are, not relationship lookups.
     */
    @Override
    public List<Connection> getConnections() {
        return connections;
    }

    @Override
    public List<Personality> getAuthors() {
        return getRelationshipAuthors();
    }

    @Override
    public List<Personality> getProducers() {
        return getRelationshipProducers();
    }

    @Override
    public List<Visual> getVisuals() {
        return visuals;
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

    @Override
    public boolean isMea() {
        return mea;
    }
}
