/*
 * Read-only visual with a name and a uuid, listed by Diffusion and Show.
 */
package com.talviren.android.cruiserapi.model;

import com.google.gson.annotations.SerializedName;

public class Visual {

    /**
     * The JSON key visual_uuid maps to this field, while name keeps its own key.
     */
    @SerializedName("visual_uuid")
    private String visualUuid;
    private String name;

    public String getName() {
        return name;
    }

    public String getVisualUuid() {
        return visualUuid;
    }
}
