/*
 * Works out the user's two-letter country code once, when the singleton is built, and answers
 * whether that country is in the SDK's GDPR country list. When GDPR applies globally no code is
 * kept. Otherwise the code comes from the device's last known address, and only if that yields
 * nothing is a GET call made, whose listener stores the code. getCode and isGDPRCountry both read
 * the shared countryCode field, so they reflect whatever the listener has written by the time they
 * are called.
 */
package io.didomi.sdk.location

import io.didomi.sdk.Log
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.remote.HttpResponseJSONListener
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CountryHelper @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val connectivityHelper: ConnectivityHelper,
    private val httpRequestHelper: HttpRequestHelper,
    private val locationHelper: LocationHelper
) {

    /**
     * Null means no code is known; it is written only by the init block and the listener.
     */
    private var countryCode: String? = null

    private val listener = object : HttpResponseJSONListener {

        override fun onSuccess(jsonObject: JSONObject) {
            // Check country code
            if (jsonObject.has("country_code") && !jsonObject.isNull("country_code")) {
                try {
                    val countryCodeCandidate = jsonObject.getString("country_code")
                    // Only two-character values are stored, so "FR" is kept while "FRA" or ""
                    // leaves the field unchanged.
                    if (countryCodeCandidate.length == 2) {
                        countryCode = countryCodeCandidate
                    }
                } catch (ex: JSONException) {
                    Log.e("Unable to get the country code from API response", ex)
                    countryCode = null
                }
            }
        }

        // A failed request clears the field instead of keeping an earlier value.
        override fun onFailure(jsonObject: JSONObject) {
            countryCode = null
        }
    }

    init {
        val appConfig = configurationRepository.appConfiguration

        // If GDPR applies globally, no country code is kept
        if (appConfig.app.gdprAppliesGlobally) {
            countryCode = null
        } else {
            countryCode = lookupLastKnownCountry()
            if (countryCode == null) {
                // The last known country is not available from the device, check on the API
                requestCountryCode()
            }
        }
    }

    private fun requestCountryCode() {
        // Init is the only caller, so with no connection the code stays null for this instance.
        if (!connectivityHelper.isConnected) {
            Log.i("No connection to API server.")
            return
        }
        httpRequestHelper.doGetCall(
            "https://geo.sdk-backend.example/locations/current",
            listener
        )
    }

    private fun lookupLastKnownCountry(): String? {
        val lastLocation = locationHelper.getLastKnownAddress()
        return lastLocation?.countryCode
    }

    fun getCode(): String? {
        return countryCode
    }

    val isGDPRCountry: Boolean
        get() {
            val sdkConfiguration = configurationRepository.sdkConfiguration
            // The stored value is compared as is, with no trimming or case change.
            return sdkConfiguration.gdprCountryCodes.contains(countryCode)
        }
}
