package com.talviren.appconfigapi.model.result

import com.talviren.appconfigapi.model.AppConfiguration

/**
 * App Configuration model, filled by deserialization.
 */
class AwsAppConfiguration : AppConfiguration {

    /**
     * Gson fills this by reflection despite val; null if absent from the JSON.
     */
    override val topShows: TopShows? = null
}
