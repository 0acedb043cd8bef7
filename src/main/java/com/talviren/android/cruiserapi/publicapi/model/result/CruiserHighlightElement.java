/*
 * Holds one element of a highlight behind the HighlightElement interface. Its scalar attributes
 * come from fields, and getActuality picks the one related object the element points to.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.Actuality;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Highlight;
import com.talviren.android.cruiserapi.publicapi.model.HighlightElement;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;

@SuppressWarnings("unused")
public class CruiserHighlightElement extends CruiserObject implements HighlightElement
{
    private String id;
    private String body;
    /**
     * A boxed Long, as is startTime, so either may be null.
     */
    private Long endTime;
    private Long startTime;
    /**
     * A boxed Integer, so position may be null; it is returned unchanged, with no range check.
     */
    private Integer position;
    private String mainImage;
    private String path;
    private String title;

    /**
     * Returns on the first non-null lookup, so an element with both a diffusion and a show
     * relation yields the diffusion. Each lookup uses only index 0. Every candidate is returned as
     * an Actuality, so Diffusion, Show, Taxonomy, Highlight and Article are all assignable to it.
     * The article lookup is returned as is, with no null check.
     */
    @Override
    public Actuality getActuality()
    {
        // Première relation trouvée : diffusion, émission, taxonomie, highlight, puis article
        Diffusion diffusion = getRelationshipDiffusion(0);
        if (diffusion != null)
        {
            return diffusion;
        }

        Show show = getRelationshipShow(0);
        if (show != null)
        {
            return show;
        }

        Taxonomy taxonomie = getRelationshipTaxonomy(0);
        if (taxonomie != null)
        {
            return taxonomie;
        }

        Highlight highlight = getRelationshipHighlight(0);
        if (highlight != null)
        {
            return highlight;
        }

        return getRelationshipArticle(0);
    }

    @Override
    public String getBody()
    {
        return body;
    }

    @Override
    public Long getEndTime()
    {
        return endTime;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getMainImage()
    {
        return mainImage;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    @Override
    public Integer getPosition()
    {
        return position;
    }

    @Override
    public Long getStartTime()
    {
        return startTime;
    }

    @Override
    public String getTitle()
    {
        return title;
    }
}
