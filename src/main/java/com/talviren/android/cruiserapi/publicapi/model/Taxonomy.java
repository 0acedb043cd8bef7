/*
 * Read-only contract for the type that Article, Event, Diffusion and Show use for themes,
 * subthemes and tags; it lists its own themes, subthemes and tags, so walks need a visited set.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Taxonomy extends Actuality {

    String getId();

    String getType();

    String getName();

    String getDescription();

    String getMainImage();

    List<Taxonomy> getThemes();

    List<Taxonomy> getSubthemes();

    List<Taxonomy> getTags();

    List<String> getStationsIds();

    String getPath();

    Long getCreatedTime();

    Long getUpdatedTime();

    Long getManuallyUpdatedTime();
}
