/*
 * Merges extra query parameters into a URI. Source parameters keep their order unless the map
 * holds a non-empty replacement for the same name, and the non-empty extras are then appended
 * after them. An empty value in the map neither removes nor overrides a source parameter.
 */
package com.talviren.player.utils

import android.net.Uri

object UriUtils {

    private fun appendAdditionalQueryParams(uriBuilder: Uri.Builder, additionalQueryParams: Map<String, String>?) {
        additionalQueryParams?.apply {
            // don't add empty query params to the request
            filterValues { it.isNotEmpty() }.forEach {
                uriBuilder.appendQueryParameter(it.key, it.value)
            }
        }
    }

    private fun appendSourceQueryParams(
        uriBuilder: Uri.Builder,
        sourceUri: Uri,
        additionalQueryParams: Map<String, String>?
    ) {
        sourceUri.queryParameterNames.forEach { name ->
            // we use the query params from the source unless we have a not empty replacement
            val append = additionalQueryParams?.containsKey(name) != true || additionalQueryParams[name].isNullOrEmpty()
            if (append) {
                uriBuilder.appendQueryParameter(name, sourceUri.getQueryParameter(name))
            }
        }
    }

    fun addQueryParamsToUri(source: String, additionalQueryParams: Map<String, String>?): Uri? {
        return if (source.isNotEmpty()) {
            val sourceUri = Uri.parse(source)
            addQueryParamsToUri(sourceUri, additionalQueryParams)
        } else {
            null
        }
    }

    @JvmStatic
    fun addQueryParamsToUri(sourceUri: Uri, additionalQueryParams: Map<String, String>?): Uri {
        // With no map the URI is returned as is, without rebuilding its query.
        if (additionalQueryParams == null) {
            return sourceUri
        }
        val uriBuilder = sourceUri.buildUpon().clearQuery()
        appendSourceQueryParams(uriBuilder, sourceUri, additionalQueryParams)
        appendAdditionalQueryParams(uriBuilder, additionalQueryParams)
        return uriBuilder.build()
    }
}
