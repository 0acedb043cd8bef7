// Stand-in for the Smart AdServer core SDK's helpers (com.smartadserver, not served): app name,
// version and package read from the PackageManager; the device type, the core library's version
// and the default customer-feedback reasons are left empty.
package com.smartadserver.android.library.coresdkdisplay.util

import android.content.Context

interface SCSAppUtilInterface {
    val appName: String
    val appVersion: String
    val packageName: String
}

class SCSAppUtil private constructor(context: Context) : SCSAppUtilInterface {
    override val packageName: String = context.packageName
    override val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()
    override val appVersion: String =
        runCatching { context.packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: ""

    companion object {
        private var instance: SCSAppUtil? = null

        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): SCSAppUtil =
            instance ?: SCSAppUtil(context.applicationContext ?: context).also { instance = it }
    }
}

interface SCSDeviceInfoInterface {
    fun getDeviceType(): String
}

object SCSDeviceInfo : SCSDeviceInfoInterface {
    override fun getDeviceType(): String = ""
}

interface SCSLibraryInfoInterface {
    val version: String
}

class SCSLibraryInfo private constructor() : SCSLibraryInfoInterface {
    override val version: String = ""

    companion object {
        private val instance = SCSLibraryInfo()

        @JvmStatic
        fun getSharedInstance(): SCSLibraryInfo = instance
    }
}

object SCSConstants {
    object CustomerFeedback {
        @JvmField
        val DEFAULT_REASONS: Map<Int, String> = emptyMap()
    }
}
