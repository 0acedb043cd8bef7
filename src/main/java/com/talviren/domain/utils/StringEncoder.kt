/*
 * Encodes text as UTF-8 then Base64; NO_WRAP keeps line breaks out, as a single header value
 * needs.
 */
package com.talviren.domain.utils

import android.util.Base64
import javax.inject.Inject

/**
 * Encodes a text for an HTTP header: Base64 of its UTF-8 bytes, on one line.
 */
class StringEncoder @Inject constructor() {
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
