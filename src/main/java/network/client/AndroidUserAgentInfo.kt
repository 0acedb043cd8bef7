package network.client

import android.content.Context
import android.os.Build
import Re.DeviceInfoSource
import Re.UserAgentInfo

/**
 * Android specific user agent information collector.
 *
 * @param context The android's context instance.
 */
class AndroidUserAgentInfo(
    private val context: Context
) : DeviceInfoSource {
    /**
     * Collects device information from Android specific classes.
     *
     * @return The user agent information contained in an object.
     */
    override fun collectDeviceInfo(): UserAgentInfo {
        val packageManager = context.packageManager
        // Flags 0 asks only for basic package data, which includes the name and version fields
        // read below.
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

        return UserAgentInfo(
            applicationId = packageInfo.packageName,
            applicationVersion = "${packageInfo.versionName}(${packageInfo.versionCode})",
            os = "Android ${Build.VERSION.RELEASE}",
            deviceFamily = if (context.resources.configuration.smallestScreenWidthDp < 600) {
                "mobile"
            } else {
                "tablet"
            },
            deviceModel = Build.MODEL
        )
    }
}
