package com.talviren.echoes.core.data.echoes.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * Remote config entry giving the shows to highlight from a start time on the listed days, read by
 * Gson.
 */
class ExploreHighlight(
    /**
     * The days on which the highlight will be displayed
     */
    @SerializedName("days") val days: Array<String>,

    /**
     * The start hour for highlight
     */
    @SerializedName("start_hour") var startHour: Int,

    /**
     * The start minute for highlight
     */
    @SerializedName("start_minute") var startMinute: Int,

    /**
     * Ids of the shows of this highlight
     */
    @SerializedName("show_ids") var showIds: List<String>
)
