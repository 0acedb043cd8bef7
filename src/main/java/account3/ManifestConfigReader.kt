/*
 * Builds an AccountConfig from the application's meta-data entries in the Android manifest.
 * loadConfig first reads the meta-data bundle, then derives the brand, the API environment and a
 * log threshold from it. It creates a logger with that threshold and passes the logger into the
 * config. Missing or unrecognised brand and environment values, an absent bundle and a failed
 * package lookup all surface as AccountException. readMetaData is open, so a subclass can supply
 * the bundle.
 */
package account3

import account2.ApiEndpoint
import account2.Brand
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import app.account3.AccountConfig

internal open class ManifestConfigReader(
    private val context: Context,
) : ConfigSource {
    companion object {
        private val TAG = AccountLogger.tagFor(ManifestConfigReader::class.java)
    }

    override fun loadConfig(): AccountConfig {
        return try {
            /**
             * Read a [Bundle] containing all meta-data from app AndroidManifest.xml file.
             */
            val metaData = readMetaData() ?: throw AccountException(
                "Manifest configuration meta parsing from manifest file failed."
            )

            // The brand and environment readers throw AccountException on a missing or unknown
            // value, so loading stops at the first bad entry.
            val brand = readBrand(metaData)
            val environment = readEnvironment(metaData)
            val logLevel = readLogLevel(metaData)

            val logger = AccountLogger(level = logLevel)

            AccountConfig(
                brand = brand,
                environment = environment.endpoint,
                logger = logger
            ).also {
                logger.debug(
                    TAG,
                    "Account configuration init from manifest: " +
                            "brand=$brand, environment=$environment, logLevel=$logLevel."
                )
            }
        } catch (cause: PackageManager.NameNotFoundException) {
            // Only the package lookup failure is wrapped here; AccountException thrown by the
            // readers passes through unchanged.
            throw AccountException(
                "Manifest configuration meta parsing from manifest file failed.",
                cause
            )
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    public open fun readMetaData(): Bundle? {
        // Looks up this app's own ApplicationInfo with GET_META_DATA; metaData is null when the
        // manifest declares no meta-data.
        return context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }

    private fun invalidValueMessage(name: String, validValues: Array<out Any>): String {
        return "Account meta-data $name in AndroidManifest.xml " +
                "file should be one of this values: ${validValues.joinToString(", ")}."
    }

    private fun readBrand(metaData: Bundle): Brand {
        val brandName = metaData.getString("com.talviren.account.brand")
            ?: throw AccountException(
                "Account meta-data com.talviren.account.brand " +
                        "not found in AndroidManifest.xml file."
            )
        return try {
            // valueOf needs the exact constant name, case included; any other string raises
            // IllegalArgumentException, which is rethrown with the list of valid brand names.
            Brand.valueOf(brandName)
        } catch (cause: IllegalArgumentException) {
            throw AccountException(
                invalidValueMessage(
                    name = "com.talviren.account.brand",
                    validValues = Brand.values()
                ),
                cause
            )
        }
    }

    private fun readEnvironment(metaData: Bundle): Environment {
        // Check for URL environment override
        return metaData.getString("com.talviren.account.environment.api.url")?.let {
            Environment.Overridden(it)
        } ?: run {
            // Names are compared case-sensitively: "PROD" selects Production, while "prod" or a
            // missing entry throws.
            when (metaData.getString("com.talviren.account.environment")) {
                Environment.Production.name -> Environment.Production
                Environment.Preprod.name -> Environment.Preprod
                Environment.Staging.name -> Environment.Staging
                else -> throw AccountException(
                    invalidValueMessage(
                        name = "com.talviren.account.environment",
                        validValues = arrayOf(
                            Environment.Production.name,
                            Environment.Preprod.name,
                            Environment.Staging.name
                        )
                    )
                )
            }
        }
    }

    private fun readLogLevel(metaData: Bundle): Int {
        val isDebug = metaData.getBoolean("com.talviren.account.debug", false)
        // true gives VERBOSE, so every logger message is emitted; otherwise ASSERT makes the
        // logger suppress all of its calls.
        return if (isDebug) Log.VERBOSE else Log.ASSERT
    }

    /**
     * Pairs the manifest name of each environment with the ApiEndpoint handed to AccountConfig;
     * Overridden builds its endpoint from the URL read from meta-data.
     */
    private sealed class Environment(
        open val name: String,
        val endpoint: ApiEndpoint,
    ) {
        object Production : Environment(name = "PROD", endpoint = ApiEndpoint.Production)
        object Preprod : Environment(name = "PREPROD", endpoint = ApiEndpoint.Preprod)
        object Staging : Environment(name = "STAGING", endpoint = ApiEndpoint.Staging)

        data class Overridden(val url: String) :
            Environment(name = "OVERRIDDEN", endpoint = ApiEndpoint.Overridden(url))
    }
}
