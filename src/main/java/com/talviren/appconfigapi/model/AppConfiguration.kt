package com.talviren.appconfigapi.model

import com.talviren.appconfigapi.model.result.TopShows

/**
 * Interface of an App Configuration model.
 */
interface AppConfiguration {
    /**
     * Null when the configuration holds no top shows.
     */
    val topShows : TopShows?
}
