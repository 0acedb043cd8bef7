/*
 * Response wrapper whose data is a plain list of Path values, with no included block or links to
 * resolve.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.Path;

import java.util.List;

public class CruiserPathResponseList extends CruiserResponse {

    private List<Path> data;

    public List<Path> getData() {
        return data;
    }

}
