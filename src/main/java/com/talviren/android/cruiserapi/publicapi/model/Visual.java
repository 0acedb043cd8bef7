/*
 * Named visual reference: SerializedName binds visualUuid to the visual_uuid key, while name maps
 * by its field name.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.google.gson.annotations.SerializedName;

public class Visual {

    private String name;
    @SerializedName("visual_uuid")
    private String visualUuid;

    public String getName() {
        return name;
    }

    public String getVisualUuid() {
        return visualUuid;
    }
}
