/*
 * Names the model types for the models parameter, with helpers that give all of them as a list or
 * as one comma-joined string.
 */
package com.talviren.android.cruiserapi.ws.request;

import java.util.Arrays;
import java.util.List;

public enum ReqModel {

    ARTICLE("article"),
    DIFFUSION("diffusion");

    private String value;

    ReqModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns a fixed-size list from Arrays.asList, so adding to it throws
     * UnsupportedOperationException. A new constant has to be added here and in getAllSerialized
     * by hand.
     */
    public static List<String> getAll() {
        return Arrays.asList(ARTICLE.getValue(), DIFFUSION.getValue());
    }

    /**
     * Yields article,diffusion, the form getNewsByStation takes for models.
     */
    public static String getAllSerialized() {
        return ARTICLE.getValue() + "," + DIFFUSION.getValue();
    }
}
