/*
 * Names the two model values a request can target, with helpers that give both as a list or as one
 * comma-joined string, "article,diffusion".
 */
package com.talviren.android.cruiserapi.publicapi.model.request;

import java.util.Arrays;
import java.util.List;

/**
 * The model object can be either:
 * - [article]
 * - [diffusion]
 * - [article , diffusion]
 *
 */

public enum ReqModel
{
    ARTICLE("article"),
    DIFFUSION("diffusion");

    private String value;

    ReqModel(String value)
    {
        this.value = value;
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it.
     */
    public static List<String> getAll()
    {
        return Arrays.asList(ARTICLE.getValue(), DIFFUSION.getValue());
    }

    public static String getAllSerialized()
    {
        return ARTICLE.getValue() + "," + DIFFUSION.getValue();
    }

    public String getValue()
    {
        return value;
    }
}
