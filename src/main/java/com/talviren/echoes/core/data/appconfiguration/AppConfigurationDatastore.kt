/*
 * Fetches the app configuration for a fixed app name through the injected AppConfig wrapper and
 * keeps it in memory, so AppConfig is queried only until one fetch succeeds.
 */
package com.talviren.echoes.core.data.appconfiguration

import com.talviren.appconfigapi.exception.AppConfigurationException
import com.talviren.appconfigapi.model.AppConfiguration
import com.talviren.echoes.core.data.access.webservice.AppConfig
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.utils.Log
import javax.inject.Inject

/**
 * Datastore to access the app configuration.
 */
class AppConfigurationDatastore @Inject constructor(private val appConfig: AppConfig) {

    companion object {
        private val LOG_TAG = AppConfigurationDatastore::class.java.simpleName
        private const val APP_CONFIGURATION_APP_NAME = "talviren"
    }

    private var appConfiguration: AppConfiguration? = null

    /**
     * Return the app configuration.
     * It is fetched from AppConfig on the first call and kept afterwards.
     */
    @Throws(DataException::class)
    fun getAppConfiguration(): AppConfiguration {
        // A failed fetch leaves the field null, so the next call tries again instead of caching
        // the failure.
        if (appConfiguration == null) {
            try {
                appConfiguration = appConfig.api.getAppConfiguration(APP_CONFIGURATION_APP_NAME)
            } catch (e: AppConfigurationException) {
                Log.w(LOG_TAG, "Error when getting app configuration from AppConfig.", e)
                // Callers see only DataException, as declared by @Throws, not the AppConfig
                // library's exception type.
                throw DataException(e)
            }
        }

        return appConfiguration!!
    }
}
