/*
 * Stores TopShow lists keyed by brand; Gson reads this class through the annotated
 * TopShowsTypeAdapter rather than by field reflection.
 */
package com.talviren.appconfigapi.model.result

import com.google.gson.annotations.JsonAdapter
import com.talviren.appconfigapi.typeadapter.TopShowsTypeAdapter

/**
 * Hold the information of the different TOPS of the app
 */
@JsonAdapter(TopShowsTypeAdapter::class)
class TopShows {
    private var topShows: Map<String, List<TopShow>>? = null

    fun setTopShows(topShows: Map<String, List<TopShow>>) {
        this.topShows = topShows
    }

    /**
     * Returns null both before setTopShows has run and for a brand with no entry.
     */
    fun getTopShows(brand: String): List<TopShow>? {
        return if (topShows != null && topShows!!.containsKey(brand)) {
            topShows!![brand]
        } else {
            null
        }
    }

}
