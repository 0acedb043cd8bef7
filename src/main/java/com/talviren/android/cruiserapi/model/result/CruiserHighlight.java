/*
 * Exposes one highlight through the Highlight interface. buildFromResponse takes it from the
 * response data's highlights slot and attaches the included block. getHighlightElements delegates
 * to the inherited relationship lookup, so the elements do not come from a field of this class.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Highlight;
import com.talviren.android.cruiserapi.model.HighlightElement;

import java.util.List;

public class CruiserHighlight extends CruiserObject implements Highlight {
    private String id;
    private String title;
    private String path;

    /**
     * Returns null when the response, its data or its highlights slot is null; otherwise it
     * returns the instance held in the response.
     */
    public static CruiserHighlight buildFromResponse(CruiserResponseItem response) {
        if (response != null
                && response.getData() != null
                && response.getData().highlights != null) {

            CruiserHighlight cruiserHighlight = response.getData().highlights;
            cruiserHighlight.setIncluded(response.getIncluded());
            return cruiserHighlight;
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
    public List<HighlightElement> getHighlightElements() {
        return getRelationshipHighlightElements();
    }
}
