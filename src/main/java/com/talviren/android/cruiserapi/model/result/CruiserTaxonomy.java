/*
 * Serves a parsed taxonomy entry through the Taxonomy interface; each getter returns its field
 * unchanged, null when it was never set.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Taxonomy;

/**
 * A theme, subtheme or tag read from the included objects of a response.
 */
public class CruiserTaxonomy extends CruiserObject implements Taxonomy {
    private String id;
    private String name;
    private String path;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }
}
