/*
 * An Actuality that groups a list of HighlightElement entries with visuals, a path and a tracking
 * id.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Highlight extends Actuality {

    String getId();

    String getTitle();

    String getStandfirst();

    String getTrackingId();

    List<Visual> getVisuals();

    List<HighlightElement> getHighlightElements();

    String getPath();
}
