package com.talviren.player.utils

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

object ResourceHelper {

    /** android.resource:// URI of a bundled resource, readable by other apps (Auto, cast). */
    fun getResourceUri(resources: Resources, resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()
}
