/*
 * Holds one highlight from an API response behind the Highlight interface. Identity, text,
 * tracking id and visuals come from fields, and its elements come from an inherited relationship
 * lookup. buildFromResponse extracts it from a response item and attaches that response's included
 * objects.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Highlight;
import com.talviren.android.cruiserapi.publicapi.model.HighlightElement;
import com.talviren.android.cruiserapi.publicapi.model.Visual;

import java.util.List;

@SuppressWarnings("unused")
public class CruiserHighlight extends CruiserObject implements Highlight
{
    private String id;
    private String path;
    private String standfirst;
    private String title;
    private String trackingId;
    private List<Visual> visuals;

    /**
     * Throws CruiserDataException when the item, its data or its highlights entry is null.
     * Otherwise it returns the data item's own instance.
     */
    public static CruiserHighlight buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException
    {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().highlights == null)
        {
            throw new CruiserDataException("CruiserHighlight buildFromResponse error");
        }

        CruiserHighlight cruiserHighlight = cruiserResponseItem.getData().highlights;
        cruiserHighlight.setIncluded(cruiserResponseItem.getIncluded());

        return cruiserHighlight;
    }

    /**
     * The element list is not stored in a field; it comes from the inherited relationship lookup.
     */
    @Override
    public List<HighlightElement> getHighlightElements()
    {
        return getRelationshipHighlightElements();
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    @Override
    public String getStandfirst()
    {
        return standfirst;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getTrackingId()
    {
        return trackingId;
    }

    /**
     * Returns the field's own list, not a copy.
     */
    @Override
    public List<Visual> getVisuals()
    {
        return visuals;
    }
}
