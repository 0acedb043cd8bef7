/*
 * Builds the ad-request URI. It copies the scheme, authority and path from baseUrl, then appends
 * the protocol segment, the VAST version and a fixed set of query parameters. The device id and
 * the consent string can be swapped between calls through the two update methods, while every
 * other value is fixed at construction. createUri returns null until a non-empty device id has
 * been set.
 */
package com.talviren.player.playback.ad

import android.net.Uri

internal class AdUriBuilder @JvmOverloads constructor(
    private val userAgent: String,
    private val baseUrl: String,
    private val apiKey: String,
    private var adDeviceIdDynamic: String? = null,
    private var adUserConsentDynamic: String? = null,
    private val protocolPath: String = DEFAULT_AD_PROTOCOL,
    private val vastVersion: String = DEFAULT_AD_VERSION,
    private val acceptLanguage: String = DEFAULT_AD_ACCEPT_LANGUAGE,
    private val bitrate: Int = DEFAULT_AD_BITRATE,
    private val audioFormat: String = DEFAULT_AD_AUDIO_FORMAT,
    private val placement: String = DEFAULT_AD_PLACEMENT,
    private val useGdpr: Int = AD_PARAMETER_USE_GDPR_ACTIVATED
) {

    fun updateAdDeviceId(adDeviceId: String?) {
        adDeviceIdDynamic = adDeviceId
    }

    fun updateUserConsent(adUserConsent: String?) {
        adUserConsentDynamic = adUserConsent
    }

    @Suppress("detekt:LongMethod")
    fun createUri(
        product: String?,
        streamId: String?
    ): Uri? {
        // Any of the three required values being null or empty yields null instead of a partial
        // URI; a null consent is allowed and only drops its parameter.
        if (product.isNullOrEmpty() || streamId.isNullOrEmpty() || adDeviceIdDynamic.isNullOrEmpty()) {
            return null
        }

        // Only the scheme, authority and path are copied from baseUrl, so any query or fragment it
        // carries is dropped.
        val initialUri = Uri.parse(baseUrl)
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme(initialUri.scheme)
        uriBuilder.authority(initialUri.authority)

        initialUri.path?.let {
            uriBuilder.path(it)
        }
        uriBuilder.appendPath(protocolPath)
        uriBuilder.appendEncodedPath(vastVersion)
        // appendQueryParameter percent-encodes each value, so device ids or user agents with
        // spaces or symbols stay valid.
        uriBuilder.appendQueryParameter(AD_PARAMETER_DEVICE_ID, adDeviceIdDynamic)
        uriBuilder.appendQueryParameter(AD_PARAMETER_STATIONID, streamId)
        uriBuilder.appendQueryParameter(AD_PARAMETER_APIKEY, apiKey)
        uriBuilder.appendQueryParameter(AD_PARAMETER_PLACEMENT, placement)
        uriBuilder.appendQueryParameter(AD_PARAMETER_ACCEPT_LANGUAGE, acceptLanguage)
        uriBuilder.appendQueryParameter(AD_PARAMETER_BITRATE, bitrate.toString())
        uriBuilder.appendQueryParameter(AD_PARAMETER_AUDIO_FORMAT, audioFormat)
        uriBuilder.appendQueryParameter(AD_PARAMETER_PRODUCT, product)
        uriBuilder.appendQueryParameter(AD_PARAMETER_USER_AGENT, userAgent)
        uriBuilder.appendQueryParameter(AD_PARAMETER_USE_GDPR, useGdpr.toString())
        // Consent is appended last and only when non-null; an empty string is still sent as an
        // empty value.
        adUserConsentDynamic?.let { uriBuilder.appendQueryParameter(AD_PARAMETER_USER_CONSENT, it) }
        return uriBuilder.build()
    }

    companion object {
        private const val AD_PARAMETER_DEVICE_ID = "deviceid"
        private const val AD_PARAMETER_STATIONID = "stationid"
        private const val AD_PARAMETER_APIKEY = "apikey"
        private const val AD_PARAMETER_PLACEMENT = "placement"
        private const val AD_PARAMETER_ACCEPT_LANGUAGE = "accept-language"
        private const val AD_PARAMETER_BITRATE = "bitrate"
        private const val AD_PARAMETER_AUDIO_FORMAT = "audioformat"
        private const val AD_PARAMETER_PRODUCT = "product"
        private const val AD_PARAMETER_USER_AGENT = "useragent"
        private const val AD_PARAMETER_USE_GDPR = "gdpr"
        private const val AD_PARAMETER_USER_CONSENT = "gdpr_consent"

        // Default server values.
        private const val DEFAULT_AD_PROTOCOL = "vast"
        private const val DEFAULT_AD_VERSION = "3.0/"
        private const val DEFAULT_AD_BITRATE = 128
        private const val DEFAULT_AD_AUDIO_FORMAT = "mp3"
        private const val DEFAULT_AD_PLACEMENT = "preroll"
        private const val DEFAULT_AD_ACCEPT_LANGUAGE = "fr-FR"
        private const val AD_PARAMETER_USE_GDPR_ACTIVATED = 1
    }
}
