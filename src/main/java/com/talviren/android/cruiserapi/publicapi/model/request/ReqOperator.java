/*
 * Expands a list of values into indexed OR query parameters such as or[0][themes] and
 * or[1][themes], with one key per value.
 */
package com.talviren.android.cruiserapi.publicapi.model.request;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public enum ReqOperator
{
    OR_PARAM("or[%d][%s]"),
    ;

    public enum KeyReqOperator
    {
        THEME("themes"),
        STATION("station_id"),
        ANY_RELATION("anyRelation"),
        ;

        private String value;

        KeyReqOperator(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    private String regexParam;

    ReqOperator(String regexParam)
    {
        this.regexParam = regexParam;
    }

    /**
     * A null list throws NullPointerException and an empty list gives an empty map. The TreeMap
     * orders keys as strings, so or[10][...] sorts before or[2][...].
     */
    public static Map<String, String> getMapQuery(ReqOperator operator, KeyReqOperator key, List<String> value)
    {
        Map<String, String> map = new TreeMap<>();
        int i = 0;
        for (String curValue : value)
        {
            map.put(String.format(operator.getRegexParam(), i, key.getValue()), curValue);
            ++i;
        }

        return map;
    }

    public String getRegexParam()
    {
        return regexParam;
    }
}
