/*
 * Turns a drawable name into an android.resource URI string. The name is looked up as a drawable
 * in this app's package. An unknown name gives null, and otherwise the URI is built from the
 * resource's package, type and entry names.
 */
package app.presentation.mapper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

internal class ResourceUriResolver(
    private val context: Context,
) : ResourceResolver {
    /**
     * An unknown name stops here with null and builds no URI.
     */
    override fun resolve(resourceId: String): String? =
        resourceId
            .toResourceId()
            ?.let { integer ->
                context.resources.run {
                    Uri
                        .Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(getResourcePackageName(integer))
                        .appendPath(getResourceTypeName(integer))
                        .appendPath(getResourceEntryName(integer))
                        .build()
                        .toString()
                }
            }

    // Server resource names are drawable names of this app; 0 means there is none.
    private fun String.toResourceId(): Int? =
        context.resources.getIdentifier(this, "drawable", context.packageName).takeIf { it != 0 }
}
