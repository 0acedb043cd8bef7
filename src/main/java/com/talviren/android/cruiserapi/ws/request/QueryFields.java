/*
 * Builds fields[type]=a,b query entries keyed by model class, for the Map parameters of the
 * service interface. Each add call maps a class to its fields key, reads any list already stored
 * under that key, appends the trimmed names with commas and writes the result back into queryMap.
 * add returns the same instance, so calls chain from get().
 */
package com.talviren.android.cruiserapi.ws.request;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Manifestation;
import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.ResultItem;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.Track;

import java.util.HashMap;
import java.util.Map;

public class QueryFields {
    public final Map<String, String> queryMap = new HashMap<>();

    private QueryFields() {}

    public static QueryFields get() {
        return new QueryFields();
    }

    private static final String FIELDS_QUERY_NAME_PATTERN = "fields[%s]";
    private static final String FIELDS_QUERY_VALUE_SEPARATOR = ",";

    /**
     * For example, add(Show.class, "title", " id ") stores fields[shows]=title,id, and a later
     * add(Show.class, "url") reads that entry and extends it to title,id,url. Null or blank names
     * are skipped and duplicates are kept, so adding id twice yields id,id.
     */
    @SuppressWarnings("SameParameterValue")
    public QueryFields add(Class<?> itemClass, String... fields) {
        if (itemClass == null || fields == null || fields.length == 0) {
            return this;
        }

        String fieldsQueryName = getFieldsQueryNameForClass(itemClass);
        // A class with no mapping leaves the map unchanged.
        if (fieldsQueryName == null) {
            return this;
        }

        String existingFieldsList = "";
        if (queryMap.containsKey(fieldsQueryName)) {
            existingFieldsList += queryMap.get(fieldsQueryName);
        }

        for (String field : fields) {
            if (field != null && field.trim().length() != 0) {
                // The separator goes only before a name that follows existing text, so the list
                // never starts with a comma.
                if (existingFieldsList.length() > 0) {
                    existingFieldsList += FIELDS_QUERY_VALUE_SEPARATOR;
                }
                existingFieldsList += field.trim();
            }
        }

        // Put the updated list in the queryMap (overriding by the updated list a potential previous listing for the same class)
        queryMap.put(fieldsQueryName, existingFieldsList);
        return this;
    }

    /**
     * Compares by class identity, so a subclass of these models gets no key. The key text, such as
     * the singular personality, is sent exactly as written.
     */
    private String getFieldsQueryNameForClass(Class<?> itemClass) {
        if (itemClass == Step.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "steps");
        } else if (itemClass == Diffusion.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "diffusions");
        } else if (itemClass == Show.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "shows");
        } else if (itemClass == Personality.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "personality");
        } else if (itemClass == Track.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "tracks");
        } else if (itemClass == ResultItem.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "resultItems");
        } else if (itemClass == Manifestation.class) {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "manifestations");
        }
        return null;
    }
}
