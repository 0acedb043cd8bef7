/*
 * Builds indexed OR query entries of the form or[i][key]=value from a list, ready for a @QueryMap
 * parameter.
 */
package com.talviren.android.cruiserapi.ws.request;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public enum ReqOperator {

    OR_PARAM("or[%d][%s]");

    private String regexParam;

    ReqOperator(String regexParam) {
        this.regexParam = regexParam;
    }

    public String getRegexParam() {
        return regexParam;
    }

    /**
     * For example, getMapQuery(OR_PARAM, THEME, [jazz, rock]) returns or[0][themes]=jazz and
     * or[1][themes]=rock. The TreeMap orders keys as text, so with eleven or more values or[10]
     * sorts before or[2], but each key still carries its own index. An empty list gives an empty
     * map, and a null list throws NullPointerException.
     */
    public static Map<String, String> getMapQuery(ReqOperator reqOperator, KeyReqOperator key, List<String> theme) {
        Map<String, String> map = new TreeMap<>();
        int i = 0 ;
        for (String value : theme) {
            String urlQueryListTheme = String.format(reqOperator.getRegexParam(), i, key.getValue());
            map.put(urlQueryListTheme, value);
            i++;
        }
        return map;
    }

    public enum KeyReqOperator {
        THEME("themes");

        private String value;

        KeyReqOperator(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
