/*
 * True only for a non-null, non-empty string; a string of only spaces still counts as present.
 */
package com.talviren.radio.talviren.android.screen.splash

fun hasUriString(uriString: String?): Boolean {
    return !(uriString == null || uriString.isEmpty())
}
