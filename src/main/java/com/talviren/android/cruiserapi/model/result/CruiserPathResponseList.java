/*
 * Holds a bare list of Path values under data, with no included block or links to resolve against.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Path;

import java.util.List;

public class CruiserPathResponseList {

    private List<Path> data;

    public List<Path> getData() {
        return data;
    }
}
