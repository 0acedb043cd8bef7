package com.talviren.echoes.core.data.echoes.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * Remote config entry tying a category id to the show ids listed as its best of; Gson fills fields
 * by their serialized names.
 */
data class ExploreBestOf(
    /**
     * Category id (serialized as "tag")
     */
    @SerializedName("tag")
    val categoryId: Int,

    /**
     * Ids of the shows of this best of
     */
    @SerializedName("show_ids")
    var showIds: List<String>
)
