/*
 * publicApi() returns the same CruiserApi as the api property, whichever a caller prefers.
 */
package com.talviren.data.access.webservice

import com.talviren.android.cruiserapi.publicapi.CruiserApi

/**
 * Holds the Cruiser public API client the data sources call.
 */
class CruiserClient(val api: CruiserApi) {

    fun publicApi(): CruiserApi = api
}
