/*
 * Applies a case transformation to a nullable string using the given locale.
 */
package io.didomi.sdk.common.extension

import io.didomi.sdk.resources.StringTransformation

import java.util.Locale

internal fun String?.transform(transformation: StringTransformation, locale: Locale): String {
    return when {
        // Null, empty or whitespace-only input yields an empty string whatever the transformation.
        isNullOrBlank() -> ""
        transformation == StringTransformation.UPPER_CASE -> this.uppercase(locale)
        transformation == StringTransformation.LOWER_CASE -> this.lowercase(locale)
        else -> toString()
    }
}
