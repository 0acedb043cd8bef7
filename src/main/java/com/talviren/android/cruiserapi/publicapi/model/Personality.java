/*
 * Read-only contract for a person with name parts, role, markdown biography, timestamps and
 * connections; Article, Diffusion, Event and Show use it in their people lists.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Personality {

    String getId();

    String getName();

    String getFirstName();

    String getLastName();

    String getRole();

    Long getCreatedTime();

    Long getManuallyUpdatedTime();

    Long getUpdatedTime();

    String getPath();

    String getBiographyMarkdown();

    List<Connection> getConnections();
}
