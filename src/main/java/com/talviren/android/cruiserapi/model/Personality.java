/*
 * Read-only person record with names, role, timestamps, connections and a markdown biography, used
 * for authors, producers or staff.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Personality {

    String getId();
    String getName();
    String getFirstName();
    String getLastName();
    String getPath();
    String getRole();
    Long getCreatedTime();
    Long getUpdatedTime();
    Long getManuallyUpdatedTime();
    List<Connection> getConnections();
    String getBiographyMarkdown();

}
