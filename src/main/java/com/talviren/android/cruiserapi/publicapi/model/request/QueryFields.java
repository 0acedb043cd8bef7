/*
 * Builds sparse-fieldset query parameters. Each supported model interface maps to a key of the
 * form fields[name], and add gathers trimmed field names into one comma-separated value under that
 * key in queryMap. Instances come only from get(). Calls chain because add returns this, and
 * getByClass reads back the value stored for one class.
 */
package com.talviren.android.cruiserapi.publicapi.model.request;

import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Manifestation;
import com.talviren.android.cruiserapi.publicapi.model.Personality;
import com.talviren.android.cruiserapi.publicapi.model.ResultItem;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.Track;

import java.util.HashMap;
import java.util.Map;

public class QueryFields {
    /**
     * Only add writes to this map, so every key is one of the fields[...] names. A value may be
     * the empty string when add received nothing but blank names.
     */
    public final Map<String, String> queryMap;

    private static final String FIELDS_QUERY_NAME_PATTERN = "fields[%s]";
    private static final String FIELDS_QUERY_VALUE_SEPARATOR = ",";

    private QueryFields()
    {
        queryMap = new HashMap<>();
    }

    public static QueryFields get()
    {
        return new QueryFields();
    }

    /**
     * Matches by exact Class identity, so an implementing class such as CruiserDiffusion gets
     * null, and so does a null argument. Personality maps to the singular key fields[personality].
     */
    private String getFieldsQueryNameForClass(Class<?> cls)
    {
        if (cls == Diffusion.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "diffusions");
        }
        else if (cls == Show.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "shows");
        }
        else if (cls == Step.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "steps");
        }
        else if (cls == Personality.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "personality");
        }
        else if (cls == Track.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "tracks");
        }
        else if (cls == ResultItem.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "resultItems");
        }
        else if (cls == Manifestation.class)
        {
            return String.format(FIELDS_QUERY_NAME_PATTERN, "manifestations");
        }
        else
        {
            return null;
        }
    }

    /**
     * A null class, a null or empty array, or a class with no mapping leaves the map unchanged and
     * returns this.
     */
    public QueryFields add(Class<?> clsWithParamsToFilter, String... paramsToFilter)
    {
        if (clsWithParamsToFilter != null && paramsToFilter != null && paramsToFilter.length != 0)
        {
            String fieldsQueryName = getFieldsQueryNameForClass(clsWithParamsToFilter);
            if (fieldsQueryName == null)
            {
                return this;
            }
            String fieldsQueryValue = "";

            // Starting from the stored value lets repeated calls build one list. For example,
            // add(Show.class, " title ", "", "path") gives "title,path", and a later
            // add(Show.class, "id") gives "title,path,id"; duplicate names are kept.
            if (queryMap.containsKey(fieldsQueryName))
            {
                fieldsQueryValue += queryMap.get(fieldsQueryName);
            }

            for (String param : paramsToFilter)
            {
                if (param != null && param.trim().length() != 0)
                {
                    if (fieldsQueryValue.length() > 0)
                    {
                        // On ajoute un séparateur si ce n'est pas la valeur initiale vide
                        fieldsQueryValue += FIELDS_QUERY_VALUE_SEPARATOR;
                    }
                    fieldsQueryValue += param.trim();
                }
            }

            queryMap.put(fieldsQueryName, fieldsQueryValue);
        }
        return this;
    }

    /**
     * Returns null for an unmapped or null class, or for a class never passed to add.
     */
    public String getByClass(Class<?> cls)
    {
        return queryMap.get(getFieldsQueryNameForClass(cls));
    }
}
