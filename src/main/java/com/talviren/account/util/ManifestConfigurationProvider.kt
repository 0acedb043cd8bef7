/*
 * Reads the library configuration from the application's manifest meta-data. obtain() fetches the
 * Bundle through getMetaData(), then derives brand, environment and log level in that order and
 * stops at the first invalid value. Every failure surfaces as
 * RfAccountConfigurationRuntimeException.
 */
package com.talviren.account.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.talviren.account.RfAccountConfiguration
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEnvironment

/**
 * Manifest based configuration provider.
 *
 * It obtains library configuration from AndroidManifest.xml meta data.
 */
open class ManifestConfigurationProvider(
    private val context: Context
) : ConfigurationProvider {

    companion object {

        /**
         * The 29-character class name is longer than the 14 characters left after the 9-character
         * prefix, so makeTag keeps its first 13 and the tag is RFAccountManifestConfi.
         */
        private val LOG_TAG = Logger.makeTag(ManifestConfigurationProvider::class.java)

        private const val METADATA_BRAND_KEY = "com.talviren.account.brand"
        private const val METADATA_ENVIRONMENT_KEY = "com.talviren.account.environment"
        private const val METADATA_API_BASE_URL_KEY = "com.talviren.account.environment.api.url"
        private const val METADATA_DEBUG_KEY = "com.talviren.account.debug"
    }

    /**
     * Lists the allowed values through each element's toString, for example PROD, PREPROD, STAGING
     * for the environment key.
     */
    @Suppress("SameParameterValue")
    private fun <T> getConfigurationExceptionMessage(key: String, values: Array<T>): String =
        "Account meta-data $key in AndroidManifest.xml file should be one of this values: ${
            values.joinToString(
                ", "
            )
        }."

    /**
     * Open, so a subclass can provide the Bundle without querying the package manager.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getMetaData(): Bundle? =
        context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData

    override fun obtain(): RfAccountConfiguration {
        try {
            // A null Bundle is rejected before any key is read.
            val metaData =
                getMetaData() ?: throw RfAccountConfigurationRuntimeException("Manifest configuration meta parsing from manifest file failed.")

            val brand = obtainBrand(metaData)

            val environment = obtainEnvironment(metaData)

            val logLevel = obtainLogLevel(metaData)

            val logger = Logger(logLevel)

            val configuration =
                RfAccountConfiguration(
                    brand,
                    environment.accountEnv,
                    logger
                )

            // Printed only when the debug flag selected Log.VERBOSE. At the default Log.ASSERT
            // level it is filtered out.
            logger.debug(
                LOG_TAG,
                "Account configuration init from manifest: brand=$brand, environment=$environment, logLevel=$logLevel."
            )

            return configuration
        } catch (e: PackageManager.NameNotFoundException) {
            // Only the failed package lookup is wrapped here. Exceptions thrown by the helpers
            // pass through unchanged.
            throw RfAccountConfigurationRuntimeException(
                "Manifest configuration meta parsing from manifest file failed.",
                e
            )
        }
    }

    /**
     * A missing key gives a not-found error. A present value must match a constant name exactly,
     * or valueOf's IllegalArgumentException is wrapped with the allowed list.
     */
    private fun obtainBrand(metaData: Bundle): RfAccountBrand =
        metaData.getString(METADATA_BRAND_KEY)?.let {
            try {
                RfAccountBrand.valueOf(it)
            } catch (e: IllegalArgumentException) {
                throw RfAccountConfigurationRuntimeException(
                    getConfigurationExceptionMessage(
                        METADATA_BRAND_KEY,
                        RfAccountBrand.values()
                    ), e
                )
            }
        } ?: throw RfAccountConfigurationRuntimeException("Account meta-data $METADATA_BRAND_KEY not found in AndroidManifest.xml file.")

    private fun obtainEnvironment(metaData: Bundle): Environment {

        // Any API URL returns here, so the environment key is then neither read nor checked.
        metaData.getString(METADATA_API_BASE_URL_KEY)?.let {
            return Environment.Overridden(it)
        }

        // A missing key passes null into the when and ends in else. Matching is exact, so prod is
        // rejected.
        return metaData.getString(METADATA_ENVIRONMENT_KEY).let { environment ->
            when (environment) {
                Environment.Prod.name -> Environment.Prod
                Environment.Preprod.name -> Environment.Preprod
                Environment.Staging.name -> Environment.Staging
                else -> throw RfAccountConfigurationRuntimeException(
                    getConfigurationExceptionMessage(
                        METADATA_ENVIRONMENT_KEY,
                        arrayOf(
                            Environment.Prod.name,
                            Environment.Preprod.name,
                            Environment.Staging.name
                        )
                    )
                )
            }
        }
    }

    private fun obtainLogLevel(metaData: Bundle): Int {
        // When true, VERBOSE (2) passes Logger's check for every level. Otherwise ASSERT (7) is
        // above ERROR (6), so nothing is logged.
        return if (metaData.getBoolean(METADATA_DEBUG_KEY, false))
            Log.VERBOSE
        else Log.ASSERT // No log by default
    }

    /**
     * name is what the manifest string is matched against. OVERRIDDEN is never matched, so
     * Overridden comes only from the URL key.
     */
    private sealed class Environment(open val name: String, val accountEnv: RfAccountEnvironment) {

        object Prod : Environment("PROD", RfAccountEnvironment.Prod)
        object Preprod : Environment("PREPROD", RfAccountEnvironment.Preprod)
        object Staging : Environment("STAGING", RfAccountEnvironment.Staging)
        data class Overridden(val url: String) : Environment("OVERRIDDEN",
            RfAccountEnvironment.Overridden(url)
        )
    }
}
