/*
 * Decides whether a calling uid and package may use the media browser. The allowed set is parsed
 * once from the XML resource while the object is constructed. Each check accepts this process's
 * uid and the system uid outright; any other caller needs its package both listed and owned by its
 * uid.
 */
package com.talviren.player.utils

import android.content.Context
import android.os.Process
import androidx.annotation.XmlRes
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import org.xmlpull.v1.XmlPullParser

/**
 * Tells whether a media browser client may browse: this app, the system, or a package listed in
 * the allowed callers XML (`<caller package="..."/>` entries).
 */
class PackageValidator(
    private val context: Context,
    private val logger: Logger,
    @XmlRes xmlResId: Int,
) {
    private val allowedPackages: Set<String> = readAllowedPackages(xmlResId)

    private fun readAllowedPackages(xmlResId: Int): Set<String> {
        val packages = mutableSetOf<String>()
        val parser = context.resources.getXml(xmlResId)
        var event = parser.next()
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.name == "caller") {
                // A caller tag without a package attribute is skipped. Tags count at any nesting
                // depth, and the set drops repeated packages.
                parser.getAttributeValue(null, "package")?.let { packages.add(it) }
            }
            event = parser.next()
        }
        return packages
    }

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        // The package must really belong to the calling uid, not only be named by it.
        val uidPackages = context.packageManager.getPackagesForUid(callingUid)?.toSet().orEmpty()
        // Example: a listed package claimed by a uid whose packages do not include it is rejected
        // and logged, as is an unlisted package that the uid does own.
        val known = callingPackage in allowedPackages && callingPackage in uidPackages
        if (!known) logger.w(TAG, "Unknown media browser caller: $callingPackage ($callingUid)")
        return known
    }

    private companion object {
        private val TAG = LogHelper.makeLogTag(PackageValidator::class.java)
    }
}
