/*
 * Collects the header names, default header values, base URLs and timeouts for Cruiser requests,
 * and builds a User-Agent string.
 */
package com.talviren.android.cruiserapi.common.utils

public class CruiserUtils {
    public companion object {

        // Headers
        public const val HEADER_TOKEN_NAME: String = "x-token"
        public const val HEADER_ACCEPT_NAME: String = "Accept"
        public const val HEADER_ACCEPT_ENCODING_NAME: String = "Accept-Encoding"
        public const val HEADER_USER_AGENT_NAME: String = "User-Agent"

        // Headers default values
        public const val DEFAULT_HEADER_ACCEPT: String =
            "application/x.broadcaster.mobileapi+json"
        public const val DEFAULT_HEADER_ACCEPT_ENCODING: String = "gzip, deflate"

        // Default base url
        public const val DEFAULT_BASE_URL: String = "https://api.broadcaster.example/"

        /**
         * This is fixed at compile time to the base URL with "v1/" appended; the trailing slash on
         * DEFAULT_BASE_URL keeps the two joined as a path.
         */
        public const val DEFAULT_BASE_URL_V1: String = "${DEFAULT_BASE_URL}v1/"

        // Default timeouts
        public const val DEFAULT_CONNECT_TIMEOUT_SECONDS: Long = 30L
        public const val DEFAULT_READ_TIMEOUT_SECONDS: Long = 20L

        public const val DEFAULT_HEADER_ACCEPT_ENCODING_ENABLE = false

        @JvmStatic
        public fun getUserAgent(
            appName: String? = null,
            appVersion: String? = null,
            appBuild: Int = 0,
        ): String = buildString {
            append("Android/")
            // With no appName the whole app segment is skipped, and appVersion and appBuild are
            // ignored, giving "Android/" followed directly by the system agent.
            appName?.let {
                append(appName)
                appVersion?.let {
                    append(" $appVersion")
                }
                // A build of zero or below is left out; appName "App", appVersion "2.1" and
                // appBuild 45 give "Android/App 2.1_45/" before the system agent.
                if (appBuild > 0) {
                    append("_$appBuild")
                }
                append("/")
            }
            // If http.agent is unset, getProperty returns null and append writes the text "null".
            append(System.getProperty("http.agent"))
        }
    }
}
