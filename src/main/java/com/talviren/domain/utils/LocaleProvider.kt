/*
 * Reads Locale.getDefault on each call, so a later change of the default is seen.
 */
package com.talviren.domain.utils

import java.util.Locale
import javax.inject.Inject

/**
 * The locale the device is set to.
 */
class LocaleProvider @Inject constructor() {
    fun getLocale(): Locale = Locale.getDefault()
}
