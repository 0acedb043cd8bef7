/*
 * Read-only group with id, path and title, holding a list of HighlightElement entries.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Highlight {

    String getId();
    String getPath();
    String getTitle();
    List<HighlightElement> getHighlightElements();

}
