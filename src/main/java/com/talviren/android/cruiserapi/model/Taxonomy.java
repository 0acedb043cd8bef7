/*
 * Read-only id, name and path entry used for themes, subthemes and tags.
 */
package com.talviren.android.cruiserapi.model;

public interface Taxonomy {

    String getId();
    String getName();
    String getPath();

}
