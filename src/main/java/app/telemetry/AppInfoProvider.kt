/*
 * Supplies installation info built from package metadata, screen configuration and Build
 * constants. It builds the info only once per instance and returns that same builder on every
 * getQueue call.
 */
package app.telemetry

import analytics2.InstallationInfo
import analytics2.InstallationInfoBuilder
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.player.api.QueueProvider

internal class AppInfoProvider(
    private val context: Context
) : QueueProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the info only
     * once.
     */
    private val appInfoLazy = lazy { createAppInfoLazy() }

    override fun getQueue(): InstallationInfoBuilder = cachedAppInfo()

    private fun createAppInfoLazy(): InstallationInfoBuilder = buildAppInfo()

    private fun cachedAppInfo(): InstallationInfoBuilder = appInfoLazy.value

    private fun getDeviceType(context: Context): String {
        val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
        // Example: a smallest width of 411 dp gives "mobile", while 600 or more gives "tablet".
        return if (smallestScreenWidthDp < 600) "mobile" else "tablet"
    }

    private fun getScreenSize(context: Context): String {
        val displayMetrics = context.resources.displayMetrics
        // Pixel sizes follow the current orientation, for example "1080x2400".
        return "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    }

    private fun buildAppInfo(): InstallationInfoBuilder {
        // Reads this app's own package with no extra flags.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return InstallationInfo.build {
            populateBuilder(packageInfo, it)
        }
    }

    private fun populateBuilder(info: PackageInfo, builder: InstallationInfoBuilder) {
        builder.apply {
            setApplicationId(context.packageName)
            setVersionName(info.versionName)
            setVersionCode(info.versionCode.toString())
            setDeviceFormFactor(getDeviceType(context))
            setModel(android.os.Build.MODEL)
            setOsVersion("Android")
            setPlatform(Build.VERSION.RELEASE)
            setDeviceBrand(Build.BRAND)
            setTaggingPlanVersion("2.0.0")
            setDeviceScreenResolution(getScreenSize(context))
        }
    }
}
