package com.talviren.appconfigapi

import com.talviren.appconfigapi.model.result.AwsAppConfiguration
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * This is a retrofit service fetching the app configuration.
 */
interface AppConfigurationService {

    /**
     * The app name fills the first path segment, so each app reads its own JSON file under the
     * base URL.
     */
    @GET("{appName}/android_app_configuration.json")
    fun getAppConfiguration(@Path(value = "appName") appName: String): Call<AwsAppConfiguration>
}
